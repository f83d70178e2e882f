/*
 * Fills a TicketsListFragment's injected fields from three providers. injectMembers first gives
 * the child fragment injector to the DaggerFragment part, then sets mDataProvider and
 * mTrackingManager through the static setters, which assign those package-visible fields directly.
 * Every injectMembers call asks each provider for a value again.
 */
package pl.jaltavo.ui.coupons;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.TrackingManager;

public final class TicketsListFragment_MembersInjector implements MembersInjector<TicketsListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  public TicketsListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mDataProvider = mDataProvider;
    this.mTrackingManagerProvider = mTrackingManagerProvider;
  }

  /**
   * Does the same as the constructor: it stores the providers and calls none of them.
   */
  public static MembersInjector<TicketsListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider,
      Provider<TrackingManager> mTrackingManagerProvider) {
    return new TicketsListFragment_MembersInjector(
        childFragmentInjectorProvider, mDataProvider, mTrackingManagerProvider);
  }

  @Override
  public void injectMembers(TicketsListFragment instance) {
    // The base-class field is set first, then the fragment's own fields. get() runs here, so a
    // provider that creates new objects gives each fragment its own instance.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
    injectMTrackingManager(instance, mTrackingManagerProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field without building an injector.
   */
  public static void injectMDataProvider(TicketsListFragment instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMTrackingManager(TicketsListFragment instance,
      TrackingManager mTrackingManager) {
    instance.mTrackingManager = mTrackingManager;
  }
}
