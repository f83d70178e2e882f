/*
 * Puts dependencies into OnlinePartnersFragment's fields: the child-fragment injector through the
 * DaggerFragment injector, then the DataProvider. Each provider is asked for a value on every
 * injectMembers call, so the scope of the provided objects decides whether instances are shared.
 */
package pl.jaltavo.ui.partners;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;

public final class OnlinePartnersFragment_MembersInjector implements MembersInjector<OnlinePartnersFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<DataProvider> mDataProvider;

  public OnlinePartnersFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mDataProvider = mDataProvider;
  }

  public static MembersInjector<OnlinePartnersFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<DataProvider> mDataProvider) {
    return new OnlinePartnersFragment_MembersInjector(
        childFragmentInjectorProvider, mDataProvider);
  }

  @Override
  public void injectMembers(OnlinePartnersFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMDataProvider(instance, mDataProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the fragment's
   * package.
   */
  public static void injectMDataProvider(
      OnlinePartnersFragment instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }
}
