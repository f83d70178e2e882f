/*
 * Injects BaseCouponListFragment through Dagger by taking a child-fragment injector from its
 * provider and handing it to DaggerFragment's own member injection. There is nothing else in the
 * fragment to inject.
 */
package pl.jaltavo.ui.coupons;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseCouponListFragment_MembersInjector implements MembersInjector<BaseCouponListFragment> {
  /**
   * Read on every injectMembers call instead of being cached.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseCouponListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BaseCouponListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BaseCouponListFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseCouponListFragment instance) {
    // get() is called on every injection, so the provider decides whether each instance shares one
    // injector.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
