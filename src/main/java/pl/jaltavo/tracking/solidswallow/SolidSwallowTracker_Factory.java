/*
 * Dagger factory that assembles a SolidSwallowTracker from three providers, for the Context,
 * DataProvider and ForegroundDetector. It resolves each one anew on every get() and keeps no
 * instance itself. create() only wraps the providers, and newSolidSwallowTracker builds from ready
 * objects.
 */
package pl.jaltavo.tracking.solidswallow;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;

public final class SolidSwallowTracker_Factory implements Factory<SolidSwallowTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<DataProvider> dataProvider;

  private final Provider<ForegroundDetector> foregroundDetectorProvider;

  public SolidSwallowTracker_Factory(
      Provider<Context> contextProvider,
      Provider<DataProvider> dataProvider,
      Provider<ForegroundDetector> foregroundDetectorProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.foregroundDetectorProvider = foregroundDetectorProvider;
  }

  @Override
  public SolidSwallowTracker get() {
    return provideInstance(contextProvider, dataProvider, foregroundDetectorProvider);
  }

  /**
   * Each provider is queried in constructor-parameter order. The tracker uses the Context only for
   * its content resolver and package manager and does not keep it.
   */
  public static SolidSwallowTracker provideInstance(
      Provider<Context> contextProvider,
      Provider<DataProvider> dataProvider,
      Provider<ForegroundDetector> foregroundDetectorProvider) {
    return new SolidSwallowTracker(
        contextProvider.get(), dataProvider.get(), foregroundDetectorProvider.get());
  }

  public static SolidSwallowTracker_Factory create(
      Provider<Context> contextProvider,
      Provider<DataProvider> dataProvider,
      Provider<ForegroundDetector> foregroundDetectorProvider) {
    return new SolidSwallowTracker_Factory(
        contextProvider, dataProvider, foregroundDetectorProvider);
  }

  /**
   * Builds directly from ready instances, without going through providers.
   */
  public static SolidSwallowTracker newSolidSwallowTracker(
      Context appContext, DataProvider dataProvider, ForegroundDetector foregroundDetector) {
    return new SolidSwallowTracker(appContext, dataProvider, foregroundDetector);
  }
}
