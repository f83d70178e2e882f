/*
 * Injects a HomeScreenNewsItemFragment: it holds one provider per dependency, and injectMembers
 * asks each provider for a value and writes it into the fragment. The child fragment injector goes
 * through DaggerFragment's own injector first; then the data provider, tracking manager and intent
 * helper fields are assigned in that order. The static inject methods assign the fragment's
 * package-private fields directly, so those fields cannot be made private without breaking this
 * class.
 */
package pl.jaltavo.ui.home;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.util.IntentHelper;

public final class HomeScreenNewsItemFragment_MembersInjector implements MembersInjector<HomeScreenNewsItemFragment> {
	private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

	private final Provider<DataProvider> mDataProvider;

	private final Provider<TrackingManager> mTrackingManagerProvider;

	private final Provider<IntentHelper> mIntentHelperProvider;

	public HomeScreenNewsItemFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<DataProvider> mDataProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<IntentHelper> mIntentHelperProvider) {
		this.childFragmentInjectorProvider = childFragmentInjectorProvider;
		this.mDataProvider = mDataProvider;
		this.mTrackingManagerProvider = mTrackingManagerProvider;
		this.mIntentHelperProvider = mIntentHelperProvider;
	}

	/**
	 * Factory taking its arguments in the same order as the constructor.
	 */
	public static MembersInjector<HomeScreenNewsItemFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<DataProvider> mDataProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<IntentHelper> mIntentHelperProvider) {
		return new HomeScreenNewsItemFragment_MembersInjector(childFragmentInjectorProvider, mDataProvider, mTrackingManagerProvider, mIntentHelperProvider);
	}

	@Override
	public void injectMembers(HomeScreenNewsItemFragment instance) {
		// Each get() runs on every injection, so whether fragments share an instance depends on
		// the providers' scopes.
		DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
		injectMDataProvider(instance, mDataProvider.get());
		injectMTrackingManager(instance, mTrackingManagerProvider.get());
		injectMIntentHelper(instance, mIntentHelperProvider.get());
	}

	public static void injectMDataProvider(HomeScreenNewsItemFragment instance, DataProvider mDataProvider) {
		instance.mDataProvider = mDataProvider;
	}

	public static void injectMTrackingManager(HomeScreenNewsItemFragment instance, TrackingManager mTrackingManager) {
		instance.mTrackingManager = mTrackingManager;
	}

	public static void injectMIntentHelper(HomeScreenNewsItemFragment instance, IntentHelper mIntentHelper) {
		instance.mIntentHelper = mIntentHelper;
	}
}
