/*
 * Takes one Provider per field and, when injectMembers runs, calls each provider once and writes
 * the results into a PaybackApplication. The six dispatching injectors go into the
 * DaggerApplication base fields through the base classes' own static helpers, and the four
 * application fields are set after them. The static inject methods let other code set a single
 * field without building this object.
 */
package pl.jaltavo;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.UpgradeMigrations;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.ForegroundDetector;

/**
 * Fills PaybackApplication's injected fields: first the dispatching injectors of DaggerApplication,
 * then the application's own fields.
 */
public final class PaybackApplication_MembersInjector implements MembersInjector<PaybackApplication> {
  /**
   * One provider per Android component type whose DispatchingAndroidInjector the base application
   * keeps. Fragment here is the platform android.app.Fragment, while the support fragment provider
   * below uses the AndroidX class.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  /**
   * Providers for the four fields declared in PaybackApplication; each one is read once per
   * injectMembers call.
   */
  private final Provider<ForegroundDetector> mForegroundDetectorProvider;

  private final Provider<UpgradeMigrations> mUpgradeMigrationsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  /**
   * Stores the providers without calling them, so constructing the injector creates none of the
   * dependencies.
   */
  public PaybackApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<ForegroundDetector> mForegroundDetectorProvider,
      Provider<UpgradeMigrations> mUpgradeMigrationsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.mForegroundDetectorProvider = mForegroundDetectorProvider;
    this.mUpgradeMigrationsProvider = mUpgradeMigrationsProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
  }

  /**
   * Builds the same injector as the constructor, taking the same arguments in the same order, and
   * returns it typed as a MembersInjector.
   */
  public static MembersInjector<PaybackApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<ForegroundDetector> mForegroundDetectorProvider,
      Provider<UpgradeMigrations> mUpgradeMigrationsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    return new PaybackApplication_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        mForegroundDetectorProvider,
        mUpgradeMigrationsProvider,
        mDataProvider,
        mTrackingManagerProvider);
  }

  @Override
  public void injectMembers(PaybackApplication instance) {
    // Every get() happens here, at injection time, so a provider that builds a new object on each
    // call yields a fresh one for every injectMembers call.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support fragment injector is set through the helper of the support DaggerApplication
    // class. The call is fully qualified because that helper has the same simple name as the
    // imported one.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // The application's own fields are set last, after every base-class field.
    injectMForegroundDetector(instance, mForegroundDetectorProvider.get());
    injectMUpgradeMigrations(instance, mUpgradeMigrationsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
  }

  /**
   * Plain field writes. They compile because the injected fields are package-private and this
   * class is in the same package, pl.jaltavo.
   */
  public static void injectMForegroundDetector(PaybackApplication instance, ForegroundDetector mForegroundDetector) {
    instance.mForegroundDetector = mForegroundDetector;
  }

  public static void injectMUpgradeMigrations(PaybackApplication instance, UpgradeMigrations mUpgradeMigrations) {
    instance.mUpgradeMigrations = mUpgradeMigrations;
  }

  public static void injectMDataProvider(PaybackApplication instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(PaybackApplication instance, TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }
}
