/*
 * Fills the @Inject fields of a CouponListFragment from three providers. injectMembers takes one
 * value from each provider per call and assigns them in order: first the child fragment injector,
 * through DaggerFragment_MembersInjector, then the data provider, then the tracking manager. The
 * static inject methods write the package-visible fields directly, so callers that already hold
 * the values can use them on their own.
 */
package pl.jaltavo.ui.coupons;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.TrackingManager;

public final class CouponListFragment_MembersInjector implements MembersInjector<CouponListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  public CouponListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CouponListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    return new CouponListFragment_MembersInjector(
        childFragmentInjectorProvider, mDataProvider, mTrackingManagerProvider);
  }

  @Override
  public void injectMembers(CouponListFragment instance) {
    // The base-class member comes first; whether each get() returns a shared or a new instance
    // depends on how the provider is scoped.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
  }

  /**
   * Assigns whatever value is passed, with no null check.
   */
  public static void injectMDataProvider(CouponListFragment instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(CouponListFragment instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }
}
