/*
 * Fills the four injected fields of a HomeScreenVouchersItemFragment: first the child fragment
 * injector held by DaggerFragment, then the fragment's DataProvider, TrackingManager and
 * IntentHelper. injectMembers takes one value from each provider per call and writes it through
 * the static setters, which assign the package-visible fields directly. DaggerFragment runs this
 * injection when the fragment attaches, so the fields are set before onCreateView reads
 * mDataProvider.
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

public final class HomeScreenVouchersItemFragment_MembersInjector implements MembersInjector<HomeScreenVouchersItemFragment> {
	private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

	private final Provider<DataProvider> mDataProvider;

	private final Provider<TrackingManager> mTrackingManagerProvider;

	private final Provider<IntentHelper> mIntentHelperProvider;

	/**
	 * The providers are only stored here. Nothing is resolved until injectMembers runs.
	 */
	public HomeScreenVouchersItemFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<DataProvider> mDataProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<IntentHelper> mIntentHelperProvider) {
		this.childFragmentInjectorProvider = childFragmentInjectorProvider;
		this.mDataProvider = mDataProvider;
		this.mTrackingManagerProvider = mTrackingManagerProvider;
		this.mIntentHelperProvider = mIntentHelperProvider;
	}

	public static MembersInjector<HomeScreenVouchersItemFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<DataProvider> mDataProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<IntentHelper> mIntentHelperProvider) {
		return new HomeScreenVouchersItemFragment_MembersInjector(childFragmentInjectorProvider, mDataProvider, mTrackingManagerProvider, mIntentHelperProvider);
	}

	@Override
	public void injectMembers(HomeScreenVouchersItemFragment instance) {
		// The base-class field comes first, then the fragment's own three fields.
		DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
		injectMDataProvider(instance, mDataProvider.get());
		injectMTrackingManager(instance, mTrackingManagerProvider.get());
		// IntentHelper is resolved on every call just like the others, whether or not the fragment
		// reads it.
		injectMIntentHelper(instance, mIntentHelperProvider.get());
	}

	/**
	 * These setters take a ready value, so code holding an instance can set one field without any
	 * provider.
	 */
	public static void injectMDataProvider(HomeScreenVouchersItemFragment instance, DataProvider mDataProvider) {
		instance.mDataProvider = mDataProvider;
	}

	public static void injectMTrackingManager(HomeScreenVouchersItemFragment instance, TrackingManager mTrackingManager) {
		instance.mTrackingManager = mTrackingManager;
	}

	public static void injectMIntentHelper(HomeScreenVouchersItemFragment instance, IntentHelper mIntentHelper) {
		instance.mIntentHelper = mIntentHelper;
	}
}
