/*
 * Fills a BoughtVouchersFragment's injected fields from three providers. The child fragment
 * injector is set through DaggerFragment's own injector, and DataProvider and TrackingManager are
 * set through the static setters below. Each provider's get() is called on every injectMembers
 * call, so whether instances are shared depends on each provider's scope.
 */
package pl.jaltavo.ui.vouchers;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.TrackingManager;

public final class BoughtVouchersFragment_MembersInjector implements MembersInjector<BoughtVouchersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  public BoughtVouchersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
  }

  /**
   * Static factory that behaves the same as calling the constructor.
   */
  public static MembersInjector<BoughtVouchersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    return new BoughtVouchersFragment_MembersInjector(
        childFragmentInjectorProvider, mDataProvider, mTrackingManagerProvider);
  }

  @Override
  public void injectMembers(BoughtVouchersFragment instance) {
    // The base-class field is set first, then this fragment's two fields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, which is possible because both classes share a
   * package.
   */
  public static void injectMDataProvider(BoughtVouchersFragment instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(BoughtVouchersFragment instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }
}
