/*
 * Builds DataProvider instances for Dagger from four providers: a Context, a SettingsProvider, a
 * DataSerializer and a TrackingManager. get() delegates to the static provideInstance, which asks
 * every provider again on each call. Whether dependencies are shared therefore depends on how
 * those providers are scoped, not on this class. create() wraps the providers into a factory for
 * later use. newDataProvider() skips providers and takes ready-made dependencies.
 */
package pl.jaltavo.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.jaltavo.tracking.TrackingManager;

public final class DataProvider_Factory implements Factory<DataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<DataSerializer> dataSerializerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public DataProvider_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DataSerializer> dataSerializerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.dataSerializerProvider = dataSerializerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DataProvider get() {
    return provideInstance(
        contextProvider, settingsProvider, dataSerializerProvider, trackingManagerProvider);
  }

  public static DataProvider provideInstance(
      Provider<Context> contextProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DataSerializer> dataSerializerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Providers are resolved in the constructor's argument order, and each get() may build its
    // dependency, so a failure in any provider surfaces from this call.
    return new DataProvider(
        contextProvider.get(),
        settingsProvider.get(),
        dataSerializerProvider.get(),
        trackingManagerProvider.get());
  }

  public static DataProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DataSerializer> dataSerializerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DataProvider_Factory(
        contextProvider, settingsProvider, dataSerializerProvider, trackingManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies; no providers are
   * involved.
   */
  public static DataProvider newDataProvider(
      Context context,
      SettingsProvider settingsProvider,
      DataSerializer dataSerializer,
      TrackingManager trackingManager) {
    return new DataProvider(context, settingsProvider, dataSerializer, trackingManager);
  }
}
