/*
 * Sets the four injected fields of an AvailableVouchersFragment. injectMembers pulls one value
 * from each provider at injection time. It sets the child fragment injector through
 * DaggerFragment's helper, then the DeviceInfo, DataProvider and TrackingManager fields through
 * the static setters here. The setters write the fragment's fields directly, so those fields must
 * remain visible from this package.
 */
package pl.jaltavo.ui.vouchers;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.util.DeviceInfo;

/**
 * Holds only final providers, so one instance can inject many fragments.
 */
public final class AvailableVouchersFragment_MembersInjector implements MembersInjector<AvailableVouchersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  public AvailableVouchersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
  }

  /**
   * Returns a new injector with the same argument order as the constructor.
   */
  public static MembersInjector<AvailableVouchersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    return new AvailableVouchersFragment_MembersInjector(childFragmentInjectorProvider, mDeviceInfoProvider, mDataProvider, mTrackingManagerProvider);
  }

  @Override
  public void injectMembers(AvailableVouchersFragment instance) {
    // The base-class field is set first, then the fragment's own fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. handleMessage checks mDeviceInfo for
   * null before using it.
   */
  public static void injectMDeviceInfo(AvailableVouchersFragment instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  public static void injectMDataProvider(AvailableVouchersFragment instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(AvailableVouchersFragment instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }
}
