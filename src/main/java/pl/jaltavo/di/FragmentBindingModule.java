/*
 * Lists the dialog and screen fragments that receive members through the support-library injection
 * path. For each annotated abstract method, Dagger creates a fragment subcomponent and adds its
 * builder to the fragment-keyed factory map. A fragment's injection call is then resolved by its
 * class. The methods are never invoked and only their return types matter, so making another
 * fragment injectable means adding one such method here.
 */
package pl.jaltavo.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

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

@Module
public abstract class FragmentBindingModule {

    /**
     * Listing the same fragment class twice would produce a duplicate map key, and Dagger would
     * reject the graph.
     */
    @ContributesAndroidInjector
    abstract RegistrationFormPersonalDataConsentDialogFragment registrationFormPersonalDataConsentDialogFragment();

    @ContributesAndroidInjector
    abstract OnlinePartnersFragment onlinePartnersFragment();

    @ContributesAndroidInjector
    abstract OfflinePartnersFragment offlinePartnersFragment();

    @ContributesAndroidInjector
    abstract TicketsListFragment ticketsListFragment();

    @ContributesAndroidInjector
    abstract CouponListFragment couponListFragment();

    @ContributesAndroidInjector
    abstract BoughtVouchersFragment boughtVouchersFragment();

    @ContributesAndroidInjector
    abstract AvailableVouchersFragment availableVouchersFragment();

    @ContributesAndroidInjector
    abstract SingleChoiceDialogFragment singleChoiceDialogFragment();

    @ContributesAndroidInjector
    abstract MessageDialogFragment messageDialogFragment();

    @ContributesAndroidInjector
    abstract ProgressDialogFragment progressDialogFragment();

    @ContributesAndroidInjector
    abstract HomeScreenNewsItemFragment homeScreenNewsItemFragment();

    @ContributesAndroidInjector
    abstract OnlinePartnersBannerFragment onlinePartnersBannerFragment();

    /**
     * The method name differs in style from the others, but the bound key is still
     * HomeScreenVouchersItemFragment, taken from the return type.
     */
    @ContributesAndroidInjector
    abstract HomeScreenVouchersItemFragment mHomeScreenVouchersItemFragment();
}
