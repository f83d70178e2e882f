/*
 * Fills the dependency fields of a DoYouHaveACardActivity from seven Provider instances passed to
 * the constructor or to create. injectMembers first passes values to the Dagger activity injector
 * and the BaseFragmentActivity injector. It then sets the activity's own tracker field through the
 * static setter below.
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

public final class DoYouHaveACardActivity_MembersInjector
    implements MembersInjector<DoYouHaveACardActivity> {
  /**
   * Only providers are stored. No dependency is fetched until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  /**
   * The data provider, intent helper, settings and tracking manager providers are used only for
   * inherited fields. This activity declares no field of its own for them.
   */
  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  public DoYouHaveACardActivity_MembersInjector(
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
   * Passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<DoYouHaveACardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    return new DoYouHaveACardActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mSettingsProvider,
        mDataProvider,
        mIntentHelperProvider,
        mTrackingManagerProvider,
        mSolidSwallowTrackerProvider);
  }

  /**
   * Supertype fields are filled before the subclass field, following the class hierarchy from the
   * top down.
   */
  @Override
  public void injectMembers(DoYouHaveACardActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
        instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(
        instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
        instance, mSolidSwallowTrackerProvider.get());
    // The tracker provider is read a second time, for the field this activity declares itself. An
    // unscoped binding can return a different object than the one the base class field received.
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Direct field write, so the field needs package visibility. A null tracker is stored as is and
   * would only fail later, when onResume tracks the screen.
   */
  public static void injectMSolidSwallowTracker(
      DoYouHaveACardActivity instance, SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
