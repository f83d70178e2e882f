/*
 * Performs the field injection for OfflinePartnersFragment. It holds one Provider per dependency,
 * and injectMembers() asks each one for a value on every call. The base fragment's child injector
 * is set first, through DaggerFragment_MembersInjector, and the fragment's four own fields follow.
 * The static inject methods each assign one package-private field on the fragment, so the fields
 * can also be set one at a time without a Provider.
 */
package pl.jaltavo.ui.partners;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;

public final class OfflinePartnersFragment_MembersInjector implements MembersInjector<OfflinePartnersFragment> {
  /**
   * Supplies the child-fragment injector that the DaggerFragment base class needs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  public OfflinePartnersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
    this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;
  }

  /**
   * Static factory; it has the same effect as calling the constructor with these providers.
   */
  public static MembersInjector<OfflinePartnersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider,
      Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
    return new OfflinePartnersFragment_MembersInjector(
        childFragmentInjectorProvider, mSettingsProvider, mDataProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider);
  }

  @Override
  public void injectMembers(OfflinePartnersFragment instance) {
    // The base-class member is injected before the fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMSettingsProvider(instance, mSettingsProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
  }

  /**
   * Writes the field directly, which works only because the target field is not private.
   */
  public static void injectMSettingsProvider(OfflinePartnersFragment instance, SettingsProvider mSettingsProvider) {
    instance.mSettingsProvider = mSettingsProvider;
  }

  public static void injectMDataProvider(OfflinePartnersFragment instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(OfflinePartnersFragment instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }

  public static void injectMSolidSwallowTracker(OfflinePartnersFragment instance,
      SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
