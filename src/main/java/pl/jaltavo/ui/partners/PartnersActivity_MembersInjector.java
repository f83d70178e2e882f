/*
 * Dagger members injector for PartnersActivity. It holds one provider per dependency and, in
 * injectMembers, fills the Dagger Android fragment injectors, then the BaseFragmentActivity
 * fields, then PartnersActivity's own fields. SettingsProvider, DataProvider and
 * SolidSwallowTracker are each fetched twice, once for the base-class field and once for this
 * class's field. With an unscoped provider, those two fields can therefore hold different
 * instances.
 */
package pl.jaltavo.ui.partners;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

public final class PartnersActivity_MembersInjector implements MembersInjector<PartnersActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers calls get().
   */
  public PartnersActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mDataProvider = mDataProvider;
    this.mIntentHelperProvider = mIntentHelperProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
    this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
  }

  /**
   * Static factory that passes the providers to the constructor in the same order.
   */
  public static MembersInjector<PartnersActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new PartnersActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider, mDeviceInfoProvider);
  }

  /**
   * Base-class fields are set before this class's fields, and each line calls get() at injection
   * time. The three duplicated dependencies therefore come from separate get() calls.
   */
  @Override
  public void injectMembers(PartnersActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
  }

  public static void injectMDeviceInfo(PartnersActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMSolidSwallowTracker(PartnersActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }

  public static void injectMSettingsProvider(PartnersActivity instance,
      SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(PartnersActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }
}
