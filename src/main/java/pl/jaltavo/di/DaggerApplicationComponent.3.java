package pl.jaltavo.di;

import androidx.lifecycle.ViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import java.util.Map;

import javax.inject.Provider;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataProvider_Factory;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.DataSerializer_Factory;
import pl.jaltavo.data.SettingsProvider_Factory;
import pl.jaltavo.data.UpgradeMigrations_Factory;
import pl.jaltavo.experimental.CommonAPIRepository;
import pl.jaltavo.experimental.CommonAPIRepository_Factory;
import pl.jaltavo.experimental.PAYBACKViewModelFactory;
import pl.jaltavo.experimental.PAYBACKViewModelFactory_Factory;
import pl.jaltavo.tracking.TrackingManager_Factory;
import pl.jaltavo.tracking.solidswallow.ForegroundDetector_Factory;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker_Factory;
import pl.jaltavo.ui.account.CardViewModel;
import pl.jaltavo.ui.account.CardViewModel_Factory;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.DeviceInfo_Factory;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.IntentHelper_Factory;

/**
 * Root dependency graph for the application. Every field is filled once by initialize, and later
 * lookups read the fields without rebuilding them, so each provider wrapped in DoubleCheck yields
 * one shared instance for the life of this component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each subcomponent builder provider below returns a new builder on every get(), so
   * per-activity, per-fragment and per-service graphs never share a builder or its seeded
   * instance.
   */
  private Provider<ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder> accountActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder> availableVouchersFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder> boughtVouchersFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardActivity.CardActivitySubcomponent.Builder> cardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder> cardRegistrationActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder> cardSelectionActivitySubcomponentBuilderProvider;

  /**
   * Held as the concrete factory rather than a scoped provider, so each request builds a new
   * CardViewModel; caching across screens is left to the view model store that asks the factory.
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
   * Keys are view model classes and values are their providers. The map holds exactly one entry,
   * for CardViewModel; any other class asked of the view model factory has no binding here.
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

  /**
   * Scoped so the whole app shares one view model factory, which is backed by the single-entry map
   * above.
   */
  private Provider<PAYBACKViewModelFactory> pAYBACKViewModelFactoryProvider;

  // Creates the subcomponent builder providers, then the shared data, networking and view model providers.
  private void initialize(final Builder builder) {
    // The builder providers only capture this component through the inner builder classes and
    // touch no other field, so their position before the data providers does not matter. Each one
    // must still be assigned before anything asks for the matching subcomponent.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.loginActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.deepLinkDispatcherActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.Builder get() {
        return new DeepLinkDispatcherActivitySubcomponentBuilder();
      }
    };
    this.tutorialActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.Builder get() {
        return new TutorialActivitySubcomponentBuilder();
      }
    };
    this.webBrowserActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.Builder get() {
        return new WebBrowserActivitySubcomponentBuilder();
      }
    };
    this.couponDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.Builder get() {
        return new CouponDetailsActivitySubcomponentBuilder();
      }
    };
    this.ticketDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.Builder get() {
        return new TicketDetailsActivitySubcomponentBuilder();
      }
    };
    this.homeScreenActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.Builder get() {
        return new HomeScreenActivitySubcomponentBuilder();
      }
    };
    this.newsListActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent.Builder get() {
        return new NewsListActivitySubcomponentBuilder();
      }
    };
    this.partnersActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.Builder get() {
        return new PartnersActivitySubcomponentBuilder();
      }
    };
    this.overflowMenuActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent.Builder get() {
        return new OverflowMenuActivitySubcomponentBuilder();
      }
    };
    this.accountActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder get() {
        return new AccountActivitySubcomponentBuilder();
      }
    };
    this.cardActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_CardActivity.CardActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_CardActivity.CardActivitySubcomponent.Builder get() {
        return new CardActivitySubcomponentBuilder();
      }
    };
    this.mergeNumbersActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.Builder get() {
        return new MergeNumbersActivitySubcomponentBuilder();
      }
    };
    this.couponListActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.Builder get() {
        return new CouponListActivitySubcomponentBuilder();
      }
    };
    this.ticketCodeActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.Builder get() {
        return new TicketCodeActivitySubcomponentBuilder();
      }
    };
    this.specialActionActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.Builder get() {
        return new SpecialActionActivitySubcomponentBuilder();
      }
    };
    this.newsletterActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent.Builder get() {
        return new NewsletterActivitySubcomponentBuilder();
      }
    };
    this.orangeActivateCardActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent.Builder get() {
        return new OrangeActivateCardActivitySubcomponentBuilder();
      }
    };
    this.orangeActivateCardTeaserActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent.Builder get() {
        return new OrangeActivateCardTeaserActivitySubcomponentBuilder();
      }
    };
    this.orangeTopUpActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent.Builder get() {
        return new OrangeTopUpActivitySubcomponentBuilder();
      }
    };
    this.onlineProductDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_OnlineProductDetailsActivity.OnlineProductDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_OnlineProductDetailsActivity.OnlineProductDetailsActivitySubcomponent.Builder get() {
        return new OnlineProductDetailsActivitySubcomponentBuilder();
      }
    };
    this.onlinePromotionDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_OnlinePromotionDetailsActivity.OnlinePromotionDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_OnlinePromotionDetailsActivity.OnlinePromotionDetailsActivitySubcomponent.Builder get() {
        return new OnlinePromotionDetailsActivitySubcomponentBuilder();
      }
    };
    this.partnerDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent.Builder get() {
        return new PartnerDetailsActivitySubcomponentBuilder();
      }
    };
    this.partnersMapActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.Builder get() {
        return new PartnersMapActivitySubcomponentBuilder();
      }
    };
    this.pAYBACKCityPromotionDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_PAYBACKCityPromotionDetailsActivity.PAYBACKCityPromotionDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_PAYBACKCityPromotionDetailsActivity.PAYBACKCityPromotionDetailsActivitySubcomponent.Builder get() {
        return new PAYBACKCityPromotionDetailsActivitySubcomponentBuilder();
      }
    };
    this.cardRegistrationActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder get() {
        return new CardRegistrationActivitySubcomponentBuilder();
      }
    };
    this.cardSelectionActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder get() {
        return new CardSelectionActivitySubcomponentBuilder();
      }
    };
    this.doYouHaveACardActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent.Builder get() {
        return new DoYouHaveACardActivitySubcomponentBuilder();
      }
    };
    this.registrationFormActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.Builder get() {
        return new RegistrationFormActivitySubcomponentBuilder();
      }
    };
    this.welcomeAgainActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.Builder get() {
        return new WelcomeAgainActivitySubcomponentBuilder();
      }
    };
    this.voucherBuyConfirmationActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.Builder get() {
        return new VoucherBuyConfirmationActivitySubcomponentBuilder();
      }
    };
    this.voucherDetailsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.Builder get() {
        return new VoucherDetailsActivitySubcomponentBuilder();
      }
    };
    this.vouchersListActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent.Builder get() {
        return new VouchersListActivitySubcomponentBuilder();
      }
    };
    this.myAgreementsActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent.Builder get() {
        return new MyAgreementsActivitySubcomponentBuilder();
      }
    };
    this.registrationSummaryActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent.Builder get() {
        return new RegistrationSummaryActivitySubcomponentBuilder();
      }
    };
    this.forceUpdateActivitySubcomponentBuilderProvider = new Provider<ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent.Builder>() {
      @Override
      public ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent.Builder get() {
        return new ForceUpdateActivitySubcomponentBuilder();
      }
    };
    // Services and messaging receivers get subcomponent builders here in the same way as
    // activities, so they can be injected through the same component.
    this.paybackServiceSubcomponentBuilderProvider = new Provider<ServiceBindingModule_PaybackService.PaybackServiceSubcomponent.Builder>() {
      @Override
      public ServiceBindingModule_PaybackService.PaybackServiceSubcomponent.Builder get() {
        return new PaybackServiceSubcomponentBuilder();
      }
    };
    this.pAYBACKFirebaseMessagingServiceSubcomponentBuilderProvider = new Provider<BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.Builder>() {
      @Override
      public BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.Builder get() {
        return new PAYBACKFirebaseMessagingServiceSubcomponentBuilder();
      }
    };
    this.pAYBACKFirebaseInstanceIDServiceSubcomponentBuilderProvider = new Provider<BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent.Builder>() {
      @Override
      public BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent.Builder get() {
        return new PAYBACKFirebaseInstanceIDServiceSubcomponentBuilder();
      }
    };
    // Fragment subcomponents also hang off the application component rather than their host
    // activity's subcomponent, so they can reach only application-level bindings.
    this.availableVouchersFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder get() {
        return new AvailableVouchersFragmentSubcomponentBuilder();
      }
    };
    this.boughtVouchersFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder get() {
        return new BoughtVouchersFragmentSubcomponentBuilder();
      }
    };
    this.onlinePartnersFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.Builder get() {
        return new OnlinePartnersFragmentSubcomponentBuilder();
      }
    };
    this.offlinePartnersFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.Builder get() {
        return new OfflinePartnersFragmentSubcomponentBuilder();
      }
    };
    this.onlinePartnersBannerFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.Builder get() {
        return new OnlinePartnersBannerFragmentSubcomponentBuilder();
      }
    };
    this.couponListFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.Builder get() {
        return new CouponListFragmentSubcomponentBuilder();
      }
    };
    this.ticketsListFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.Builder get() {
        return new TicketsListFragmentSubcomponentBuilder();
      }
    };
    this.homeScreenNewsItemFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder get() {
        return new HomeScreenNewsItemFragmentSubcomponentBuilder();
      }
    };
    this.singleChoiceDialogFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder get() {
        return new SingleChoiceDialogFragmentSubcomponentBuilder();
      }
    };
    this.registrationFormPersonalDataConsentDialogFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder get() {
        return new RegistrationFormPersonalDataConsentDialogFragmentSubcomponentBuilder();
      }
    };
    this.progressDialogFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder get() {
        return new ProgressDialogFragmentSubcomponentBuilder();
      }
    };
    this.messageDialogFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.Builder get() {
        return new MessageDialogFragmentSubcomponentBuilder();
      }
    };
    this.homeScreenVouchersItemFragmentSubcomponentBuilderProvider = new Provider<FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder>() {
      @Override
      public FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder get() {
        return new HomeScreenVouchersItemFragmentSubcomponentBuilder();
      }
    };
    // From here the order follows the dependencies: each factory receives provider fields that
    // must already be assigned, because a null provider passed in would fail only later, on first
    // get(). Context comes first because most of the later providers take it.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Settings and the serializer depend only on the context, so swapping these two lines is
    // harmless. DataProvider below needs both of them.
    this.settingsProvider = DoubleCheck.provider(SettingsProvider_Factory.create(provideContextProvider));
    this.dataSerializerProvider = DoubleCheck.provider(DataSerializer_Factory.create(provideContextProvider));
    // The application instance is a separate binding from the context, and only the tracking
    // manager uses it here.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.trackingManagerProvider = DoubleCheck.provider(TrackingManager_Factory.create(provideApplicationProvider));
    // DataProvider must come after the settings, serializer and tracking providers. DoubleCheck
    // makes the one DataProvider instance shared by migrations, the tracker, the intent helper and
    // the card view model.
    this.dataProvider = DoubleCheck.provider(DataProvider_Factory.create(provideContextProvider, settingsProvider, dataSerializerProvider, trackingManagerProvider));
    // Migrations are built from the same settings and data instances the rest of the app sees, so
    // changes made during migration are visible to everyone else.
    this.upgradeMigrationsProvider = DoubleCheck.provider(UpgradeMigrations_Factory.create(provideContextProvider, settingsProvider, dataProvider));
    // ForegroundDetector_Factory.create() is passed unscoped here, so a new detector could be made
    // per request. Only the single tracker instance requests it, which means one detector in
    // practice.
    this.solidSwallowTrackerProvider = DoubleCheck.provider(SolidSwallowTracker_Factory.create(provideContextProvider, dataProvider, ForegroundDetector_Factory.create()));
    // Needs both the data provider and the tracker, so it must stay after both of them.
    this.intentHelperProvider = DoubleCheck.provider(IntentHelper_Factory.create(dataProvider, solidSwallowTrackerProvider));
    this.deviceInfoProvider = DoubleCheck.provider(DeviceInfo_Factory.create(provideContextProvider));
    // The HTTP client and the JSON mapper come from the network module taken from the builder. The
    // Retrofit provider below needs both fields to be set already.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.provideJsonMapperProvider = DoubleCheck.provider(NetworkModule_ProvideJsonMapperFactory.create(builder.networkModule));
    // One Retrofit instance is shared through DoubleCheck, so any interceptors or base address set
    // up in the module apply to every API service made from it.
    this.provideCommonAPIRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideCommonAPIRetrofitFactory.create(builder.networkModule, provideContextProvider, provideOkHttpClientProvider, provideJsonMapperProvider));
    // The service is created from the shared Retrofit, and the repository wraps that single
    // service.
    this.provideCommonAPIServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCommonAPIServiceFactory.create(builder.networkModule, provideCommonAPIRetrofitProvider));
    this.commonAPIRepositoryProvider = DoubleCheck.provider(CommonAPIRepository_Factory.create(provideCommonAPIServiceProvider));
    // Must follow both the repository and the data provider, since the factory stores those
    // providers. The view model itself is created only when get() is called.
    this.cardViewModelProvider = CardViewModel_Factory.create(commonAPIRepositoryProvider, dataProvider);
    // builder(1) sizes the map for one entry, and adding a view model means raising that count and
    // adding a put. The raw Provider cast is needed because the factory is typed for
    // CardViewModel, not ViewModel.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CardViewModel.class, (Provider) cardViewModelProvider).build();
    // Assigned last because it consumes the finished map. Anything that injects the view model
    // factory depends on every provider above being in place.
    this.pAYBACKViewModelFactoryProvider = DoubleCheck.provider(PAYBACKViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

}
