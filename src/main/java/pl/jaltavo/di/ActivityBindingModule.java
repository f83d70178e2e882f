/*
 * Declares, for each listed activity, a dagger.android subcomponent that can inject it, and adds
 * that subcomponent's builder to the map of injector factories keyed by activity class. At runtime
 * the activity's class is looked up in that map to find its injector, so an activity left out here
 * cannot be injected through dagger.android. Injection happens only when the activity requests it,
 * usually with AndroidInjection.inject(this) in onCreate. No annotation lists extra modules, so
 * every subcomponent takes its dependencies from the parent component.
 */
package pl.jaltavo.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import pl.jaltavo.SplashActivity;
import pl.jaltavo.ui.ForceUpdateActivity;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.account.AccountActivity;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.account.MergeNumbersActivity;
import pl.jaltavo.ui.account.MyAgreementsActivity;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity;
import pl.jaltavo.ui.common.TutorialActivity;
import pl.jaltavo.ui.common.WebBrowserActivity;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.CouponListActivity;
import pl.jaltavo.ui.coupons.TicketCodeActivity;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.news.NewsListActivity;
import pl.jaltavo.ui.news.SpecialActionActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.orange.OrangeActivateCardActivity;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity;
import pl.jaltavo.ui.orange.OrangeTopUpActivity;
import pl.jaltavo.ui.partners.OnlineProductDetailsActivity;
import pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity;
import pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.ui.partners.PartnersMapActivity;
import pl.jaltavo.ui.registration.CardRegistrationActivity;
import pl.jaltavo.ui.registration.CardSelectionActivity;
import pl.jaltavo.ui.registration.DoYouHaveACardActivity;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.ui.registration.RegistrationFormActivity;
import pl.jaltavo.ui.registration.RegistrationSummaryActivity;
import pl.jaltavo.ui.registration.WelcomeAgainActivity;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity;
import pl.jaltavo.ui.vouchers.VouchersListActivity;

/**
 * The class is abstract and its methods have no bodies; Dagger reads only their annotations and
 * return types and never calls them.
 */
@Module
public abstract class ActivityBindingModule {

    /**
     * The return type picks the activity to bind; the method name plays no part in the lookup.
     */
    @ContributesAndroidInjector
    abstract SplashActivity splashActivity();

    @ContributesAndroidInjector
    abstract TutorialActivity tutorialActivity();

    @ContributesAndroidInjector
    abstract WelcomeAgainActivity welcomeAgainActivity();

    @ContributesAndroidInjector
    abstract RegistrationFormActivity registrationFormActivity();

    @ContributesAndroidInjector
    abstract RegistrationSummaryActivity registrationSummaryActivity();

    @ContributesAndroidInjector
    abstract CouponListActivity couponListActivity();

    @ContributesAndroidInjector
    abstract CouponDetailsActivity couponDetailsActivity();

    @ContributesAndroidInjector
    abstract TicketDetailsActivity ticketDetailsActivity();

    @ContributesAndroidInjector
    abstract TicketCodeActivity ticketCodeActivity();

    /**
     * Each injection builds a fresh subcomponent for that activity instance, so objects created
     * inside it are not shared with other activities unless they come from the parent component.
     */
    @ContributesAndroidInjector
    abstract HomeScreenActivity homeScreenActivity();

    @ContributesAndroidInjector
    abstract ForceUpdateActivity forceUpdateActivity();

    @ContributesAndroidInjector
    abstract PartnerDetailsActivity partnerDetailsActivity();

    @ContributesAndroidInjector
    abstract PartnersActivity partnersActivity();

    @ContributesAndroidInjector
    abstract PartnersMapActivity partnersMapActivity();

    @ContributesAndroidInjector
    abstract OnlinePromotionDetailsActivity onlinePromotionDetailsActivity();

    @ContributesAndroidInjector
    abstract OnlineProductDetailsActivity onlineProductDetailsActivity();

    @ContributesAndroidInjector
    abstract LoginActivity loginActivity();

    @ContributesAndroidInjector
    abstract AccountActivity accountActivity();

    @ContributesAndroidInjector
    abstract CardRegistrationActivity cardRegistrationActivity();

    @ContributesAndroidInjector
    abstract CardSelectionActivity cardSelectionActivity();

    @ContributesAndroidInjector
    abstract MergeNumbersActivity mergeNumbersActivity();

    /**
     * Unlike the others, this method name starts with capitals; since only the return type selects
     * the activity, the spelling does not change which activity is bound.
     */
    @ContributesAndroidInjector
    abstract PAYBACKCityPromotionDetailsActivity PAYBACKCityPromotionDetailsActivity();

    @ContributesAndroidInjector
    abstract CardActivity cardActivity();

    @ContributesAndroidInjector
    abstract MyAgreementsActivity myAgreementsActivity();

    @ContributesAndroidInjector
    abstract NewsletterActivity newsletterActivity();

    @ContributesAndroidInjector
    abstract NewsListActivity newsListActivity();

    @ContributesAndroidInjector
    abstract SpecialActionActivity specialActionActivity();

    @ContributesAndroidInjector
    abstract VoucherBuyConfirmationActivity voucherBuyConfirmationActivity();

    @ContributesAndroidInjector
    abstract VoucherDetailsActivity voucherDetailsActivity();

    @ContributesAndroidInjector
    abstract VouchersListActivity vouchersListActivity();

    @ContributesAndroidInjector
    abstract DeepLinkDispatcherActivity deepLinkDispatcherActivity();

    @ContributesAndroidInjector
    abstract WebBrowserActivity webBrowserActivity();

    @ContributesAndroidInjector
    abstract DoYouHaveACardActivity doYouHaveACardActivity();

    @ContributesAndroidInjector
    abstract OrangeActivateCardTeaserActivity orangeActivateCardTeaserActivity();

    @ContributesAndroidInjector
    abstract OrangeActivateCardActivity orangeActivateCardActivity();

    @ContributesAndroidInjector
    abstract OrangeTopUpActivity orangeTopUpActivity();

    /**
     * Adding an activity means adding one more method like this; two methods returning the same
     * activity type would put the same map key in twice, which Dagger rejects.
     */
    @ContributesAndroidInjector
    abstract OverflowMenuActivity overflowMenuActivity();

}
