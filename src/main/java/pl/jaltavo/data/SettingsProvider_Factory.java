/*
 * Dagger Factory for SettingsProvider. get() and provideInstance() take a Context from the stored
 * provider on each call and construct a new SettingsProvider. create() wraps the provider, and
 * newSettingsProvider() accepts the Context directly.
 */
package pl.jaltavo.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final Provider<Context> contextProvider;

  public SettingsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsProvider get() {
    return provideInstance(contextProvider);
  }

  public static SettingsProvider provideInstance(Provider<Context> contextProvider) {
    return new SettingsProvider(contextProvider.get());
  }

  public static SettingsProvider_Factory create(Provider<Context> contextProvider) {
    return new SettingsProvider_Factory(contextProvider);
  }

  public static SettingsProvider newSettingsProvider(Context context) {
    return new SettingsProvider(context);
  }
}
