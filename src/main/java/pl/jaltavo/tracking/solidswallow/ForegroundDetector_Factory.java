/*
 * Dagger factory for ForegroundDetector, which needs no dependencies; create() returns one shared
 * factory, while get() and the static builders construct a new detector on each call.
 */
package pl.jaltavo.tracking.solidswallow;

import dagger.internal.Factory;

public final class ForegroundDetector_Factory implements Factory<ForegroundDetector> {
  private static final ForegroundDetector_Factory INSTANCE = new ForegroundDetector_Factory();

  @Override
  public ForegroundDetector get() {
    return provideInstance();
  }

  public static ForegroundDetector provideInstance() {
    return new ForegroundDetector();
  }

  public static ForegroundDetector_Factory create() {
    return INSTANCE;
  }

  public static ForegroundDetector newForegroundDetector() {
    return new ForegroundDetector();
  }
}
