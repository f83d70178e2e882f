/*
 * Sets every @Inject field of a SplashActivity from the eight Providers passed to the constructor
 * or to create. injectMembers fills the DaggerAppCompatActivity and BaseFragmentActivity fields
 * first, through their injectors, and then the fields SplashActivity declares itself.
 * SplashActivity has its own fields named mSettingsProvider, mDataProvider, mTrackingManager and
 * mSolidSwallowTracker, so each of those providers is asked twice: once for the base-class field
 * and once for the subclass field.
 */
package pl.jaltavo;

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

/**
 * Holds nothing but the providers, so one injector can fill any number of activity instances.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  /**
   * Used only for the BaseFragmentActivity field, since SplashActivity declares no IntentHelper of
   * its own.
   */
  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * Feeds only SplashActivity's own mDeviceInfo, which loadDefaultSplash reads.
   */
  private final Provider<DeviceInfo> mDeviceInfoProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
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
   * Static factory that passes its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mSettingsProvider,
        mDataProvider,
        mIntentHelperProvider,
        mTrackingManagerProvider,
        mSolidSwallowTrackerProvider,
        mDeviceInfoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each get() runs at injection time, so a provider that is not scoped may hand out a new
    // object per call, and the two fields sharing a name may then hold different instances.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // From here the fields declared in SplashActivity itself are set. They hide the base-class
    // fields of the same name, and SplashActivity's own methods read these.
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Each static setter fills one field on its own. They write the package-visible fields directly,
   * which works because this class is in the same package as SplashActivity.
   */
  public static void injectMDeviceInfo(SplashActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMSettingsProvider(SplashActivity instance, SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(SplashActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(SplashActivity instance, TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMSolidSwallowTracker(SplashActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
