package pl.jaltavo.di;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.dialogs.ProgressDialogFragment;
import pl.jaltavo.dialogs.RegistrationFormPersonalDataConsentDialogFragment;
import pl.jaltavo.dialogs.SingleChoiceDialogFragment;
import pl.jaltavo.ui.coupons.CouponListFragment;
import pl.jaltavo.ui.coupons.TicketsListFragment;
import pl.jaltavo.ui.home.HomeScreenNewsItemFragment;
import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment;
import pl.jaltavo.ui.partners.OfflinePartnersFragment;
import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment;
import pl.jaltavo.ui.partners.OnlinePartnersFragment;
import pl.jaltavo.ui.vouchers.AvailableVouchersFragment;
import pl.jaltavo.ui.vouchers.BoughtVouchersFragment;

/**
 * Maps each fragment class to the builder of its own subcomponent, so a fragment is injected only
 * if its exact class is a key in the map built below.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    // fields
    private Provider<FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.Builder> messageDialogFragmentSubcomponentBuilderProvider;
    /**
     * Every provider field must be assigned before the map is built; a null value here would only
     * fail when that fragment is injected.
     */
    private Provider<FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder> progressDialogFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder> singleChoiceDialogFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.Builder> offlinePartnersFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.Builder> onlinePartnersFragmentSubcomponentBuilderProvider;
    /**
     * The module class name carries an M prefix that the fragment class does not; the map key is
     * HomeScreenVouchersItemFragment itself.
     */
    private Provider<FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder> homeScreenVouchersItemFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder> availableVouchersFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.Builder> ticketsListFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder> registrationFormPersonalDataConsentDialogFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.Builder> couponListFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder> boughtVouchersFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder> homeScreenNewsItemFragmentSubcomponentBuilderProvider;
    private Provider<FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.Builder> onlinePartnersBannerFragmentSubcomponentBuilderProvider;

    // injection
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf3() {
        // The capacity 13 equals the number of put calls below; a fragment added here needs its
        // own field and a matching count, and MapBuilder rejects a second put of the same class
        // key.
        return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(13)
                .put(AvailableVouchersFragment.class, availableVouchersFragmentSubcomponentBuilderProvider)
                .put(BoughtVouchersFragment.class, boughtVouchersFragmentSubcomponentBuilderProvider)
                .put(OnlinePartnersFragment.class, onlinePartnersFragmentSubcomponentBuilderProvider)
                .put(OfflinePartnersFragment.class, offlinePartnersFragmentSubcomponentBuilderProvider)
                .put(OnlinePartnersBannerFragment.class, onlinePartnersBannerFragmentSubcomponentBuilderProvider)
                .put(CouponListFragment.class, couponListFragmentSubcomponentBuilderProvider)
                .put(TicketsListFragment.class, ticketsListFragmentSubcomponentBuilderProvider)
                .put(HomeScreenNewsItemFragment.class, homeScreenNewsItemFragmentSubcomponentBuilderProvider)
                .put(SingleChoiceDialogFragment.class, singleChoiceDialogFragmentSubcomponentBuilderProvider)
                .put(RegistrationFormPersonalDataConsentDialogFragment.class,
                registrationFormPersonalDataConsentDialogFragmentSubcomponentBuilderProvider)
                .put(ProgressDialogFragment.class, progressDialogFragmentSubcomponentBuilderProvider)
                .put(MessageDialogFragment.class, messageDialogFragmentSubcomponentBuilderProvider)
                .put(HomeScreenVouchersItemFragment.class, homeScreenVouchersItemFragmentSubcomponentBuilderProvider)
                .build();
    }

    /**
     * A new injector and a new map are built on every call, so fragments resolved through it
     * always see the current provider fields; nothing is cached between calls.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
        // Injection looks up the fragment's concrete class in this map, so a subclass of a listed
        // fragment does not match its parent's entry and fails at injection time.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
    }
}
