/*
 * Fills an OnlinePartnersBannerFragment's injected fields from Dagger providers. injectMembers
 * first sets the child-fragment injector through DaggerFragment's own injector, then the
 * IntentHelper, calling get() on each provider once per injection.
 */
package pl.jaltavo.ui.partners;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.util.IntentHelper;

public final class OnlinePartnersBannerFragment_MembersInjector implements MembersInjector<OnlinePartnersBannerFragment> {
  /**
   * Supplies the injector that DaggerFragment uses for fragments nested inside this one.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  public OnlinePartnersBannerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<IntentHelper> mIntentHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mIntentHelperProvider = mIntentHelperProvider;
  }

  /**
   * Factory used by Dagger components; it only stores the providers and resolves nothing until
   * injectMembers runs.
   */
  public static MembersInjector<OnlinePartnersBannerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<IntentHelper> mIntentHelperProvider) {
    return new OnlinePartnersBannerFragment_MembersInjector(childFragmentInjectorProvider, mIntentHelperProvider);
  }

  @Override
  public void injectMembers(OnlinePartnersBannerFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMIntentHelper(instance, mIntentHelperProvider.get());
  }

  /**
   * Writes the field directly, so mIntentHelper in the fragment must stay non-private for this
   * package-level assignment to compile.
   */
  public static void injectMIntentHelper(OnlinePartnersBannerFragment instance,
      IntentHelper mIntentHelper) {
    instance.mIntentHelper = mIntentHelper;
  }
}
