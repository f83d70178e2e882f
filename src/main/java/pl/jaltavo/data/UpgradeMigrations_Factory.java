/*
 * Builds UpgradeMigrations from three Providers, reading Context, SettingsProvider and
 * DataProvider only when an instance is requested. get() goes through provideInstance(), create()
 * wraps the providers in a new factory, and newUpgradeMigrations() takes ready-made values.
 */
package pl.jaltavo.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeMigrations_Factory implements Factory<UpgradeMigrations> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<DataProvider> dataProvider;

  public UpgradeMigrations_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DataProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public UpgradeMigrations get() {
    // Every call constructs a new UpgradeMigrations; this factory keeps no instance between calls.
    return provideInstance(contextProvider, settingsProvider, dataProvider);
  }

  public static UpgradeMigrations provideInstance(
      Provider<Context> contextProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DataProvider> dataProvider) {
    // Each provider's get() runs here, in argument order, at the moment an instance is built
    // rather than when the factory is created.
    return new UpgradeMigrations(
        contextProvider.get(), settingsProvider.get(), dataProvider.get());
  }

  public static UpgradeMigrations_Factory create(
      Provider<Context> contextProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DataProvider> dataProvider) {
    return new UpgradeMigrations_Factory(contextProvider, settingsProvider, dataProvider);
  }

  public static UpgradeMigrations newUpgradeMigrations(
      Context context, SettingsProvider settingsProvider, DataProvider dataProvider) {
    return new UpgradeMigrations(context, settingsProvider, dataProvider);
  }
}
