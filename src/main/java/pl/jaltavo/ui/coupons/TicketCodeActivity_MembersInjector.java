/*
 * Copies dependencies into a TicketCodeActivity from seven providers. injectMembers asks each
 * provider for a value and assigns the values in three layers. The two fragment injectors go
 * through the Dagger support activity injector, five values go through BaseFragmentActivity's
 * injector, and the last three go into the activity's own DataProvider, TrackingManager and
 * SolidSwallowTracker fields. Those three providers are queried twice, once for the base fields
 * and once for the subclass fields. The two copies are the same object only if a provider returns
 * the same instance on every get.
 */
package pl.jaltavo.ui.coupons;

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

public final class TicketCodeActivity_MembersInjector implements MembersInjector<TicketCodeActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call obtains its dependencies
   * when it runs rather than when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * Only stores the providers; nothing is requested from them until injectMembers.
   */
  public TicketCodeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider,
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
   * Static factory taking the providers in the constructor's order; it returns a new injector on
   * each call.
   */
  public static MembersInjector<TicketCodeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    return new TicketCodeActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider);
  }

  /**
   * Base class fields are set before the subclass's own. Every get() happens here, so a provider
   * that throws leaves the activity only partly filled.
   */
  @Override
  public void injectMembers(TicketCodeActivity instance) {
    // The fragment injectors are delegated to Dagger's support activity injector so the AppCompat
    // base receives them the same way it would for any other Dagger activity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // These five calls fill the fields declared by BaseFragmentActivity; its injector owns how
    // they are written.
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // These fill TicketCodeActivity's own fields, separate from the ones set above, with a second
    // get() on the same providers.
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Writes the field directly. This compiles only because the field is not private and this class
   * shares the activity's package.
   */
  public static void injectMDataProvider(TicketCodeActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(TicketCodeActivity instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMSolidSwallowTracker(TicketCodeActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
