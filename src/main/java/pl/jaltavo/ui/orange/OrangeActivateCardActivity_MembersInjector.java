/*
 * Fills the injected fields of OrangeActivateCardActivity from seven providers. The constructor or
 * create stores the providers, and injectMembers later resolves them in a fixed order: first the
 * two fragment injectors, then the base class's fields through
 * BaseFragmentActivity_MembersInjector, and last this activity's own four fields through the
 * static inject methods below. Each field gets its own Provider.get() call, so whether two fields
 * share one instance depends on how that provider is scoped.
 */
package pl.jaltavo.ui.orange;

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

public final class OrangeActivateCardActivity_MembersInjector implements MembersInjector<OrangeActivateCardActivity> {
  /**
   * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  /**
   * Passed only to the base-class injector; the activity itself declares no IntentHelper field.
   */
  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * The arguments are stored as given without null checks; a null provider fails only when
   * injectMembers calls get() on it.
   */
  public OrangeActivateCardActivity_MembersInjector(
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

  public static MembersInjector<OrangeActivateCardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    // Returns a new injector on each call; it is the same as calling the constructor with these
    // arguments.
    return new OrangeActivateCardActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider);
  }

  @Override
  public void injectMembers(OrangeActivateCardActivity instance) {
    // Superclass fields are filled first and this class's own fields last, so the class hierarchy
    // is injected from the top down.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // get() is called again here instead of reusing the earlier value, so the base class's
    // settings field and the activity's own come from separate calls.
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * A direct field write with no null check, which is why the activity's injected fields cannot be
   * private.
   */
  public static void injectMSettingsProvider(OrangeActivateCardActivity instance,
      SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Same direct-write pattern as injectMSettingsProvider.
   */
  public static void injectMTrackingManager(OrangeActivateCardActivity instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  /**
   * Same direct-write pattern; the activity passes this value to FormFieldHelper in onCreate.
   */
  public static void injectMDataProvider(OrangeActivateCardActivity instance,
      DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  /**
   * Same direct-write pattern; onResume uses this tracker for the display event.
   */
  public static void injectMSolidSwallowTracker(OrangeActivateCardActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
