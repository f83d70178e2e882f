/*
 * Fills the injectable fields of a DeepLinkDispatcherActivity from eight javax.inject providers.
 * The providers are captured once, through the constructor or create, and each injectMembers call
 * pulls values with get() and hands them to static setters. Supertype fields are set first: the
 * two fragment injectors of DaggerAppCompatActivity, then the five BaseFragmentActivity fields,
 * then the activity's own DeviceInfo and DataProvider. The setters are public and static, so any
 * injector can call them without an instance, the way this one calls
 * BaseFragmentActivity_MembersInjector's setters.
 */
package pl.jaltavo.ui.common;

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

public final class DeepLinkDispatcherActivity_MembersInjector implements MembersInjector<DeepLinkDispatcherActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Feeds only the BaseFragmentActivity step here, because the activity receives no
   * SettingsProvider of its own.
   */
  private final Provider<SettingsProvider> mSettingsProvider;

  /**
   * Read twice per injection, once for the BaseFragmentActivity field and once for the field that
   * injectMDataProvider sets.
   */
  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * Used only for the activity's own field, never for a base-class one.
   */
  private final Provider<DeviceInfo> mDeviceInfoProvider;

  /**
   * Only stores the providers, so no dependency is requested until injectMembers runs.
   */
  public DeepLinkDispatcherActivity_MembersInjector(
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
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<DeepLinkDispatcherActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new DeepLinkDispatcherActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        mSettingsProvider,
        mDataProvider,
        mIntentHelperProvider,
        mTrackingManagerProvider,
        mSolidSwallowTrackerProvider,
        mDeviceInfoProvider);
  }

  /**
   * Inherited fields are set before the activity's own. Each get() is a separate call, so the two
   * DataProvider assignments hold one object only if the binding returns the same instance every
   * time.
   */
  @Override
  public void injectMembers(DeepLinkDispatcherActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
  }

  /**
   * Plain field assignment, so the field must be visible from this package and instance must not
   * be null.
   */
  public static void injectMDeviceInfo(DeepLinkDispatcherActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  /**
   * Called last in injectMembers, after the base-class DataProvider step.
   */
  public static void injectMDataProvider(DeepLinkDispatcherActivity instance,
      DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }
}
