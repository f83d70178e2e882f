/*
 * Sets the service's settings field from a provider. create wraps the provider in an injector, and
 * injectMembers asks the provider for a value on each call and assigns it through
 * injectMSettingsProvider.
 */
package pl.jaltavo.notifications.push;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.SettingsProvider;

public final class PAYBACKFirebaseMessagingService_MembersInjector implements MembersInjector<PAYBACKFirebaseMessagingService> {
  private final Provider<SettingsProvider> mSettingsProvider;

  public PAYBACKFirebaseMessagingService_MembersInjector(Provider<SettingsProvider> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<PAYBACKFirebaseMessagingService> create(
      Provider<SettingsProvider> mSettingsProvider) {
    return new PAYBACKFirebaseMessagingService_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(PAYBACKFirebaseMessagingService instance) {
    // A fresh get per injection, so scoping is decided by the provider rather than by this class.
    injectMSettingsProvider(instance, mSettingsProvider.get());
  }

  public static void injectMSettingsProvider(PAYBACKFirebaseMessagingService instance,
      SettingsProvider MSettingsProvider) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.mSettingsProvider = MSettingsProvider;
  }
}
