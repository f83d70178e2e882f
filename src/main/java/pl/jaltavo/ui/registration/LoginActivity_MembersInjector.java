/*
 * Fills the injected fields of a LoginActivity across three levels of its class hierarchy.
 * injectMembers sets the DaggerAppCompatActivity fragment injectors, the five BaseFragmentActivity
 * fields, the data provider of BaseLoginActivity, and finally the four fields LoginActivity
 * declares. Every assignment makes its own get() call. The data provider is therefore asked three
 * times, and the settings, tracking and tracker providers twice each. The intent helper is used
 * only for the base class.
 */
package pl.jaltavo.ui.registration;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.util.IntentHelper;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Framework fragment injector provider, kept alongside the support one because
   * DaggerAppCompatActivity takes both.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mDataProvider = mDataProvider;
    this.mIntentHelperProvider = mIntentHelperProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
    this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;
  }

  /**
   * Forwards to the constructor with the arguments in the same order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    return new LoginActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mSettingsProvider,
        mDataProvider,
        mIntentHelperProvider,
        mTrackingManagerProvider,
        mSolidSwallowTrackerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are written top-down through the hierarchy, so each class's fields are set before
    // those of its subclass.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // Only the data provider is injected at the BaseLoginActivity level.
    BaseLoginActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    // LoginActivity's own fields come last. They refer to the same objects as the base fields only
    // if each provider returns one instance.
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Direct writes into package-visible fields. None of these methods checks its argument, so a
   * null is stored as given.
   */
  public static void injectMSettingsProvider(LoginActivity instance, SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(LoginActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  /**
   * Sets only the LoginActivity field; the BaseFragmentActivity tracking manager is set by its own
   * injector call above.
   */
  public static void injectMTrackingManager(LoginActivity instance, TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMSolidSwallowTracker(LoginActivity instance, SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
