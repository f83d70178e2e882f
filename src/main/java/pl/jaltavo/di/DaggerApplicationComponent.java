package pl.jaltavo.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.jaltavo.PaybackApplication;
import pl.jaltavo.SplashActivity;
import pl.jaltavo.api.PaybackService;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.data.UpgradeMigrations;
import pl.jaltavo.experimental.CommonAPIRepository;
import pl.jaltavo.experimental.CommonAPIService;
import pl.jaltavo.experimental.PAYBACKViewModelFactory;
import pl.jaltavo.notifications.push.PAYBACKFirebaseInstanceIDService;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.ForceUpdateActivity;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.account.AccountActivity;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.account.CardViewModel_Factory;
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
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

import retrofit2.Retrofit;

/**
 * Root Dagger component for the application. It holds one provider per subcomponent builder and
 * per app-wide binding, and it exposes dispatching injectors keyed by the concrete Android class.
 * Instances come only from builder(), because the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Collects the modules and the seed application before build(). Setters can be called in any
   * order, since every check happens in build().
   */
  private static final class Builder extends ApplicationComponent.Builder {

    private AppModule appModule;
    private NetworkModule networkModule;
    private PaybackApplication seedInstance;

    @Override
    public ApplicationComponent build() {
      // AppModule has no default here, so a missing one fails at build time with the module's
      // canonical name in the message. It does not surface later as a null during injection.
      if (this.appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // NetworkModule is optional for callers because it is created with its no-argument
      // constructor when unset. Passing one in is the only way to substitute it.
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The application instance is checked last, so a builder missing both AppModule and the
      // application reports only AppModule first.
      if (this.seedInstance == null) {
        throw new IllegalStateException(PaybackApplication.class.getCanonicalName() + " must be set");
      }
      // By this point all three fields are non-null, and initialize() can rely on that.
      return new DaggerApplicationComponent(this);
    }

    @Override
    public void seedInstance(PaybackApplication application) {
      // A null application fails right here rather than in build(), so the error points at the
      // caller of seedInstance.
      this.seedInstance = Preconditions.checkNotNull(application);
    }

    @Override
    public Builder appModule(AppModule appModule) {
      // Returns this so the call can be chained, e.g. builder().appModule(m).
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private Provider<ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder> accountActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder> availableVouchersFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder> boughtVouchersFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardActivity.CardActivitySubcomponent.Builder> cardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder> cardRegistrationActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder> cardSelectionActivitySubcomponentBuilderProvider;

  /**
   * Held as the concrete factory type rather than a Provider, unlike its neighbours. It is still
   * one of the view-model entries, so changing its type means touching every place that reads it.
   */
  private CardViewModel_Factory cardViewModelProvider;

  private Provider<CommonAPIRepository> commonAPIRepositoryProvider;

  private Provider<ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.Builder> couponDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.Builder> couponListActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.Builder> couponListFragmentSubcomponentBuilderProvider;

  private Provider<DataProvider> dataProvider;

  private Provider<DataSerializer> dataSerializerProvider;

  private Provider<ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.Builder> deepLinkDispatcherActivitySubcomponentBuilderProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent.Builder> doYouHaveACardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent.Builder> forceUpdateActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.Builder> homeScreenActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder> homeScreenNewsItemFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder> homeScreenVouchersItemFragmentSubcomponentBuilderProvider;

  private Provider<IntentHelper> intentHelperProvider;

  private Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  /**
   * Maps each ViewModel class to its provider. The view-model factory looks classes up here, so a
   * view model without an entry has nothing to create it from.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.Builder> mergeNumbersActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.Builder> messageDialogFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent.Builder> myAgreementsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent.Builder> newsListActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent.Builder> newsletterActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.Builder> offlinePartnersFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.Builder> onlinePartnersBannerFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.Builder> onlinePartnersFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_OnlineProductDetailsActivity.OnlineProductDetailsActivitySubcomponent.Builder> onlineProductDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_OnlinePromotionDetailsActivity.OnlinePromotionDetailsActivitySubcomponent.Builder> onlinePromotionDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent.Builder> orangeActivateCardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent.Builder> orangeActivateCardTeaserActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent.Builder> orangeTopUpActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent.Builder> overflowMenuActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_PAYBACKCityPromotionDetailsActivity.PAYBACKCityPromotionDetailsActivitySubcomponent.Builder> pAYBACKCityPromotionDetailsActivitySubcomponentBuilderProvider;

  private Provider<BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent.Builder> pAYBACKFirebaseInstanceIDServiceSubcomponentBuilderProvider;

  private Provider<BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.Builder> pAYBACKFirebaseMessagingServiceSubcomponentBuilderProvider;

  private Provider<PAYBACKViewModelFactory> pAYBACKViewModelFactoryProvider;

  private Provider<ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent.Builder> partnerDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.Builder> partnersActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.Builder> partnersMapActivitySubcomponentBuilderProvider;

  private Provider<ServiceBindingModule_PaybackService.PaybackServiceSubcomponent.Builder> paybackServiceSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder> progressDialogFragmentSubcomponentBuilderProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Retrofit> provideCommonAPIRetrofitProvider;

  private Provider<CommonAPIService> provideCommonAPIServiceProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ObjectMapper> provideJsonMapperProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.Builder> registrationFormActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder> registrationFormPersonalDataConsentDialogFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent.Builder> registrationSummaryActivitySubcomponentBuilderProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder> singleChoiceDialogFragmentSubcomponentBuilderProvider;

  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  private Provider<ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.Builder> specialActionActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.Builder> ticketCodeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.Builder> ticketDetailsActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.Builder> ticketsListFragmentSubcomponentBuilderProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.Builder> tutorialActivitySubcomponentBuilderProvider;

  private Provider<UpgradeMigrations> upgradeMigrationsProvider;

  private Provider<ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.Builder> voucherBuyConfirmationActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.Builder> voucherDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent.Builder> vouchersListActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.Builder> webBrowserActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.Builder> welcomeAgainActivitySubcomponentBuilderProvider;

  /**
   * All provider fields are filled by initialize() before the constructor returns. Every getter
   * below reads those fields, so none of them may be called earlier.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only public way to obtain a component: configure the returned builder, then call build().
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each Activity class to its subcomponent builder provider. Lookup is by exact class, so a
   * subclass of a listed activity gets no entry of its own. The raw (Provider) casts are needed
   * because each builder provider has its own generic type, while the map value type is shared by
   * all of them. The capacity of 37 matches the number of put calls; adding an activity without
   * raising it only costs resizing.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(37).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider).put(DeepLinkDispatcherActivity.class, (Provider) deepLinkDispatcherActivitySubcomponentBuilderProvider).put(TutorialActivity.class, (Provider) tutorialActivitySubcomponentBuilderProvider).put(WebBrowserActivity.class, (Provider) webBrowserActivitySubcomponentBuilderProvider).put(CouponDetailsActivity.class, (Provider) couponDetailsActivitySubcomponentBuilderProvider).put(TicketDetailsActivity.class, (Provider) ticketDetailsActivitySubcomponentBuilderProvider).put(HomeScreenActivity.class, (Provider) homeScreenActivitySubcomponentBuilderProvider).put(NewsListActivity.class, (Provider) newsListActivitySubcomponentBuilderProvider).put(PartnersActivity.class, (Provider) partnersActivitySubcomponentBuilderProvider).put(OverflowMenuActivity.class, (Provider) overflowMenuActivitySubcomponentBuilderProvider).put(AccountActivity.class, (Provider) accountActivitySubcomponentBuilderProvider).put(CardActivity.class, (Provider) cardActivitySubcomponentBuilderProvider).put(MergeNumbersActivity.class, (Provider) mergeNumbersActivitySubcomponentBuilderProvider).put(CouponListActivity.class, (Provider) couponListActivitySubcomponentBuilderProvider).put(TicketCodeActivity.class, (Provider) ticketCodeActivitySubcomponentBuilderProvider).put(SpecialActionActivity.class, (Provider) specialActionActivitySubcomponentBuilderProvider).put(NewsletterActivity.class, (Provider) newsletterActivitySubcomponentBuilderProvider).put(OrangeActivateCardActivity.class, (Provider) orangeActivateCardActivitySubcomponentBuilderProvider).put(OrangeActivateCardTeaserActivity.class, (Provider) orangeActivateCardTeaserActivitySubcomponentBuilderProvider).put(OrangeTopUpActivity.class, (Provider) orangeTopUpActivitySubcomponentBuilderProvider).put(OnlineProductDetailsActivity.class, (Provider) onlineProductDetailsActivitySubcomponentBuilderProvider).put(OnlinePromotionDetailsActivity.class, (Provider) onlinePromotionDetailsActivitySubcomponentBuilderProvider).put(PartnerDetailsActivity.class, (Provider) partnerDetailsActivitySubcomponentBuilderProvider).put(PartnersMapActivity.class, (Provider) partnersMapActivitySubcomponentBuilderProvider).put(PAYBACKCityPromotionDetailsActivity.class, (Provider) pAYBACKCityPromotionDetailsActivitySubcomponentBuilderProvider).put(CardRegistrationActivity.class, (Provider) cardRegistrationActivitySubcomponentBuilderProvider).put(CardSelectionActivity.class, (Provider) cardSelectionActivitySubcomponentBuilderProvider).put(DoYouHaveACardActivity.class, (Provider) doYouHaveACardActivitySubcomponentBuilderProvider).put(RegistrationFormActivity.class, (Provider) registrationFormActivitySubcomponentBuilderProvider).put(WelcomeAgainActivity.class, (Provider) welcomeAgainActivitySubcomponentBuilderProvider).put(VoucherBuyConfirmationActivity.class, (Provider) voucherBuyConfirmationActivitySubcomponentBuilderProvider).put(VoucherDetailsActivity.class, (Provider) voucherDetailsActivitySubcomponentBuilderProvider).put(VouchersListActivity.class, (Provider) vouchersListActivitySubcomponentBuilderProvider).put(MyAgreementsActivity.class, (Provider) myAgreementsActivitySubcomponentBuilderProvider).put(RegistrationSummaryActivity.class, (Provider) registrationSummaryActivitySubcomponentBuilderProvider).put(ForceUpdateActivity.class, (Provider) forceUpdateActivitySubcomponentBuilderProvider).build();
  }

  /**
   * A new dispatching injector and a freshly built map are created on every call. Callers that
   * inject often may want to hold on to the result rather than call this repeatedly.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Empty map: no BroadcastReceiver is registered here, so asking this injector to inject any
   * receiver finds no factory for it.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * Empty map for the platform Fragment type. The fragment subcomponent builders above are not
   * wired into this injector, so platform fragments find no factory here.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * Maps each Service class to its subcomponent builder provider. There are three entries,
   * matching the capacity passed to newMapBuilder, and the same raw casts are used as in the
   * activity map.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(3).put(PaybackService.class, (Provider) paybackServiceSubcomponentBuilderProvider).put(PAYBACKFirebaseMessagingService.class, (Provider) pAYBACKFirebaseMessagingServiceSubcomponentBuilderProvider).put(PAYBACKFirebaseInstanceIDService.class, (Provider) pAYBACKFirebaseInstanceIDServiceSubcomponentBuilderProvider).build();
  }

  /**
   * Built anew on each call from the service map, in the same way as the activity injector.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Empty map: no ContentProvider has a factory here, so injecting one through this injector finds
   * nothing to inject it with.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }
}
