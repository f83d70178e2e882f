/*
 * Dagger factory for IntentHelper that pulls a DataProvider and a SolidSwallowTracker from their
 * providers and builds a new helper with them. get() and provideInstance create a fresh instance
 * on every call, and the factory keeps no instance of its own. newIntentHelper covers callers that
 * already hold both dependencies.
 */
package pl.jaltavo.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;

public final class IntentHelper_Factory implements Factory<IntentHelper> {
  private final Provider<DataProvider> dataProvider;

  private final Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  public IntentHelper_Factory(
      Provider<DataProvider> dataProvider,
      Provider<SolidSwallowTracker> solidSwallowTrackerProvider) {
    this.dataProvider = dataProvider;
    this.solidSwallowTrackerProvider = solidSwallowTrackerProvider;
  }

  @Override
  public IntentHelper get() {
    // Every call builds a new IntentHelper, so a single shared instance depends on how the
    // component wraps this factory.
    return provideInstance(dataProvider, solidSwallowTrackerProvider);
  }

  public static IntentHelper provideInstance(
      Provider<DataProvider> dataProvider,
      Provider<SolidSwallowTracker> solidSwallowTrackerProvider) {
    // The DataProvider is requested before the tracker, in constructor argument order.
    return new IntentHelper(dataProvider.get(), solidSwallowTrackerProvider.get());
  }

  public static IntentHelper_Factory create(
      Provider<DataProvider> dataProvider,
      Provider<SolidSwallowTracker> solidSwallowTrackerProvider) {
    return new IntentHelper_Factory(dataProvider, solidSwallowTrackerProvider);
  }

  public static IntentHelper newIntentHelper(
      DataProvider dataProvider, SolidSwallowTracker solidSwallowTracker) {
    return new IntentHelper(dataProvider, solidSwallowTracker);
  }
}
