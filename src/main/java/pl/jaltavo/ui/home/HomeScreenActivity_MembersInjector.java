/*
 * Fills a HomeScreenActivity's injected fields from a fixed set of providers. injectMembers first
 * sets the Dagger fragment injectors, then the base activity fields, then this activity's own
 * fields through the static setters below. The settings, data and tracker providers are each read
 * twice, once for the base-class fields and once for the activity's own fields. A provider that
 * returns a new instance on each get() would therefore give the two levels different objects.
 */
package pl.jaltavo.ui.home;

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
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

public final class HomeScreenActivity_MembersInjector implements MembersInjector<HomeScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  /**
   * Only stores the providers; no dependency is fetched until injectMembers runs.
   */
  public HomeScreenActivity_MembersInjector(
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
   * A static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<HomeScreenActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new HomeScreenActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider, mDeviceInfoProvider);
  }

  @Override
  public void injectMembers(HomeScreenActivity instance) {
    // Superclass fields are filled first, in class-hierarchy order, before the activity's own
    // fields.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // From here on the fields belong to HomeScreenActivity itself; mDeviceInfo is set only here.
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    // This is a second get() on a provider already read for the base class above.
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Each setter writes straight to a field, which therefore cannot be private in
   * HomeScreenActivity.
   */
  public static void injectMDeviceInfo(HomeScreenActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMSettingsProvider(HomeScreenActivity instance,
      SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(HomeScreenActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMSolidSwallowTracker(HomeScreenActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
