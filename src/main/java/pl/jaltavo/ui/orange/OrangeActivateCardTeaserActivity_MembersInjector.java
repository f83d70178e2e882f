/*
 * Fills the injected fields of OrangeActivateCardTeaserActivity from seven providers. The
 * constructor or create stores them, and injectMembers resolves them in order: first the fragment
 * injectors, then the base class's fields, and last this activity's own mSettingsProvider and
 * mSolidSwallowTracker. DataProvider, IntentHelper and TrackingManager go only to the base class,
 * since the teaser declares no fields for them.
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

public final class OrangeActivateCardTeaserActivity_MembersInjector implements MembersInjector<OrangeActivateCardTeaserActivity> {
  /**
   * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  /**
   * Used only for the base class; the teaser's static check receives a DataProvider as a parameter
   * instead.
   */
  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * The arguments are stored as given without null checks; a null provider fails only when get()
   * is called on it.
   */
  public OrangeActivateCardTeaserActivity_MembersInjector(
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

  public static MembersInjector<OrangeActivateCardTeaserActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    // Returns a new injector on each call, the same as calling the constructor.
    return new OrangeActivateCardTeaserActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider);
  }

  @Override
  public void injectMembers(OrangeActivateCardTeaserActivity instance) {
    // Superclass fields are filled first and this class's own fields last, so the hierarchy is
    // injected from the top down.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // A separate get() call from the base-class one, so the two settings fields match only if the
    // provider is scoped.
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * A direct field write with no null check, which is why the teaser's injected fields cannot be
   * private.
   */
  public static void injectMSettingsProvider(OrangeActivateCardTeaserActivity instance,
      SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Same direct-write pattern; onResume uses this tracker for the display event.
   */
  public static void injectMSolidSwallowTracker(OrangeActivateCardTeaserActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
