/*
 * Fills the injected fields of VoucherBuyConfirmationActivity from seven Dagger providers. create
 * and the constructor only store the providers; injectMembers does the work. It first goes through
 * the fragment-injector and BaseFragmentActivity setters, then through this class's four static
 * setters for the activity's own fields. The settings, data, tracking and display-tracker
 * providers are each asked twice, once for the base-class fields and once for the activity's.
 */
package pl.jaltavo.ui.vouchers;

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

public final class VoucherBuyConfirmationActivity_MembersInjector implements MembersInjector<VoucherBuyConfirmationActivity> {
  /**
   * Providers are held rather than values, so get() is only called when injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Feeds both the base-class setter and the activity's own mSettingsProvider, like the data,
   * tracking and display-tracker providers below.
   */
  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  /**
   * The only provider used just for a base-class field; the activity shown declares no matching
   * field.
   */
  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  public VoucherBuyConfirmationActivity_MembersInjector(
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
   * Does the same as the constructor, and callers must pass the providers in the same order.
   */
  public static MembersInjector<VoucherBuyConfirmationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    return new VoucherBuyConfirmationActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mSettingsProvider,
        mDataProvider,
        mIntentHelperProvider,
        mTrackingManagerProvider,
        mSolidSwallowTrackerProvider);
  }

  /**
   * Each get() is a separate call, so an unscoped provider may hand different instances to the
   * base-class and the activity fields.
   */
  @Override
  public void injectMembers(VoucherBuyConfirmationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
        instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(
        instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(
        instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(
        instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
        instance, mSolidSwallowTrackerProvider.get());
    // These four assign the activity's own fields, which are separate from the ones set above
    // through BaseFragmentActivity_MembersInjector.
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectMSettingsProvider(VoucherBuyConfirmationActivity instance,
      SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(VoucherBuyConfirmationActivity instance,
      DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(VoucherBuyConfirmationActivity instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMSolidSwallowTracker(VoucherBuyConfirmationActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
