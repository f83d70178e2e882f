/*
 * Fills a NewsListActivity's injected members from one Provider per dependency. injectMembers
 * first sets the fragment injectors through DaggerAppCompatActivity_MembersInjector, then the
 * BaseFragmentActivity members through its injector, and last the activity's own fields through
 * the static methods here. The settings, data, intent, tracking and SolidSwallow providers feed
 * both the base-class members and the activity's own fields, with a separate get() call for each.
 * Whether both receive the same instance therefore depends on how those providers are scoped.
 * DeviceInfo is set only on the activity.
 */
package pl.jaltavo.ui.news;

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

public final class NewsListActivity_MembersInjector implements MembersInjector<NewsListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public NewsListActivity_MembersInjector(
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
   * Static factory taking the same parameters in the same order as the constructor; it adds no
   * logic of its own.
   */
  public static MembersInjector<NewsListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<IntentHelper> mIntentHelperProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider,
      Provider<DeviceInfo> mDeviceInfoProvider) {
    return new NewsListActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider, mDeviceInfoProvider);
  }

  /**
   * Each call fetches values from the providers again, so injecting the same activity twice may
   * replace instances set the first time.
   */
  @Override
  public void injectMembers(NewsListActivity instance) {
    // The two fragment injectors are typed for the support Fragment and the framework
    // android.app.Fragment classes respectively.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
    BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
    BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
    BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
    BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    // These write the fields declared on NewsListActivity itself, which are separate from whatever
    // the base-class injector set above.
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMIntentHelper(instance, mIntentHelperProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the activity's
   * package; it can also set this one member on its own.
   */
  public static void injectMDeviceInfo(NewsListActivity instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMSettingsProvider(NewsListActivity instance,
      SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(NewsListActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(NewsListActivity instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMIntentHelper(NewsListActivity instance, IntentHelper mIntentHelper) {
    instance.mIntentHelper = mIntentHelper;
  }

  public static void injectMSolidSwallowTracker(NewsListActivity instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
