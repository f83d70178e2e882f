/*
 * Builds the application's dependency graph with Dagger and injects the application object, 37
 * activity types, 13 support fragment types and 3 service types. The top-level Builder checks its
 * modules, then initialize wires one provider field per binding. Shared objects such as
 * DataProvider, SettingsProvider, TrackingManager and the network stack sit behind DoubleCheck, so
 * each is created lazily on its first get and then reused for the component's life. When
 * PaybackApplication is injected it receives DispatchingAndroidInjector objects built from
 * class-to-builder-provider maps. When a framework object later asks for injection, its runtime
 * class is looked up in the matching map and a fresh subcomponent builder is seeded with the
 * object and built. That subcomponent then copies the shared cached instances into the object's
 * fields.
 */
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
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.jaltavo.PaybackApplication;
import pl.jaltavo.PaybackApplication_MembersInjector;
import pl.jaltavo.SplashActivity;
import pl.jaltavo.SplashActivity_MembersInjector;
import pl.jaltavo.api.PaybackService;
import pl.jaltavo.api.PaybackService_MembersInjector;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataProvider_Factory;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.DataSerializer_Factory;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.data.SettingsProvider_Factory;
import pl.jaltavo.data.UpgradeMigrations;
import pl.jaltavo.data.UpgradeMigrations_Factory;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.dialogs.ProgressDialogFragment;
import pl.jaltavo.dialogs.RegistrationFormPersonalDataConsentDialogFragment;
import pl.jaltavo.dialogs.SingleChoiceDialogFragment;
import pl.jaltavo.experimental.CommonAPIRepository;
import pl.jaltavo.experimental.CommonAPIRepository_Factory;
import pl.jaltavo.experimental.CommonAPIService;
import pl.jaltavo.experimental.PAYBACKViewModelFactory;
import pl.jaltavo.experimental.PAYBACKViewModelFactory_Factory;
import pl.jaltavo.notifications.push.PAYBACKFirebaseInstanceIDService;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService_MembersInjector;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.TrackingManager_Factory;
import pl.jaltavo.tracking.solidswallow.ForegroundDetector;
import pl.jaltavo.tracking.solidswallow.ForegroundDetector_Factory;
import pl.jaltavo.tracking.solidswallow.SolidSwallowSender;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker_Factory;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.ForceUpdateActivity;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.OverflowMenuActivity_MembersInjector;
import pl.jaltavo.ui.account.AccountActivity;
import pl.jaltavo.ui.account.AccountActivity_MembersInjector;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.account.CardActivity_MembersInjector;
import pl.jaltavo.ui.account.CardViewModel;
import pl.jaltavo.ui.account.CardViewModel_Factory;
import pl.jaltavo.ui.account.MergeNumbersActivity;
import pl.jaltavo.ui.account.MergeNumbersActivity_MembersInjector;
import pl.jaltavo.ui.account.MyAgreementsActivity;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity_MembersInjector;
import pl.jaltavo.ui.common.TutorialActivity;
import pl.jaltavo.ui.common.TutorialActivity_MembersInjector;
import pl.jaltavo.ui.common.WebBrowserActivity;
import pl.jaltavo.ui.common.WebBrowserActivity_MembersInjector;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.CouponDetailsActivity_MembersInjector;
import pl.jaltavo.ui.coupons.CouponListActivity;
import pl.jaltavo.ui.coupons.CouponListActivity_MembersInjector;
import pl.jaltavo.ui.coupons.CouponListFragment;
import pl.jaltavo.ui.coupons.CouponListFragment_MembersInjector;
import pl.jaltavo.ui.coupons.TicketCodeActivity;
import pl.jaltavo.ui.coupons.TicketCodeActivity_MembersInjector;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.ui.coupons.TicketDetailsActivity_MembersInjector;
import pl.jaltavo.ui.coupons.TicketsListFragment;
import pl.jaltavo.ui.coupons.TicketsListFragment_MembersInjector;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.home.HomeScreenActivity_MembersInjector;
import pl.jaltavo.ui.home.HomeScreenNewsItemFragment;
import pl.jaltavo.ui.home.HomeScreenNewsItemFragment_MembersInjector;
import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment;
import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment_MembersInjector;
import pl.jaltavo.ui.news.NewsListActivity;
import pl.jaltavo.ui.news.NewsListActivity_MembersInjector;
import pl.jaltavo.ui.news.SpecialActionActivity;
import pl.jaltavo.ui.news.SpecialActionActivity_MembersInjector;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity_MembersInjector;
import pl.jaltavo.ui.orange.OrangeActivateCardActivity;
import pl.jaltavo.ui.orange.OrangeActivateCardActivity_MembersInjector;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity_MembersInjector;
import pl.jaltavo.ui.orange.OrangeTopUpActivity;
import pl.jaltavo.ui.orange.OrangeTopUpActivity_MembersInjector;
import pl.jaltavo.ui.partners.OfflinePartnersFragment;
import pl.jaltavo.ui.partners.OfflinePartnersFragment_MembersInjector;
import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment;
import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment_MembersInjector;
import pl.jaltavo.ui.partners.OnlinePartnersFragment;
import pl.jaltavo.ui.partners.OnlinePartnersFragment_MembersInjector;
import pl.jaltavo.ui.partners.OnlineProductDetailsActivity;
import pl.jaltavo.ui.partners.OnlineProductDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity;
import pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity;
import pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.ui.partners.PartnersActivity_MembersInjector;
import pl.jaltavo.ui.partners.PartnersMapActivity;
import pl.jaltavo.ui.partners.PartnersMapActivity_MembersInjector;
import pl.jaltavo.ui.registration.BaseLoginActivity_MembersInjector;
import pl.jaltavo.ui.registration.CardRegistrationActivity;
import pl.jaltavo.ui.registration.CardRegistrationActivity_MembersInjector;
import pl.jaltavo.ui.registration.CardSelectionActivity;
import pl.jaltavo.ui.registration.CardSelectionActivity_MembersInjector;
import pl.jaltavo.ui.registration.DoYouHaveACardActivity;
import pl.jaltavo.ui.registration.DoYouHaveACardActivity_MembersInjector;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.ui.registration.LoginActivity_MembersInjector;
import pl.jaltavo.ui.registration.RegistrationFormActivity;
import pl.jaltavo.ui.registration.RegistrationFormActivity_MembersInjector;
import pl.jaltavo.ui.registration.RegistrationSummaryActivity;
import pl.jaltavo.ui.registration.RegistrationSummaryActivity_MembersInjector;
import pl.jaltavo.ui.registration.WelcomeAgainActivity;
import pl.jaltavo.ui.registration.WelcomeAgainActivity_MembersInjector;
import pl.jaltavo.ui.vouchers.AvailableVouchersFragment;
import pl.jaltavo.ui.vouchers.AvailableVouchersFragment_MembersInjector;
import pl.jaltavo.ui.vouchers.BoughtVouchersFragment;
import pl.jaltavo.ui.vouchers.BoughtVouchersFragment_MembersInjector;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity_MembersInjector;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity_MembersInjector;
import pl.jaltavo.ui.vouchers.VouchersListActivity;
import pl.jaltavo.ui.vouchers.VouchersListActivity_MembersInjector;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.DeviceInfo_Factory;
import pl.jaltavo.util.IntentHelper;
import pl.jaltavo.util.IntentHelper_Factory;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by holding provider fields that the nested subcomponent classes
 * read directly; they are inner classes and can see the enclosing instance. The constructor is
 * private, so instances come only through builder(). Building two components would give two
 * independent sets of cached singletons, because each component owns its own DoubleCheck wrappers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Collects the application module and the application seed before construction. The class is
   * private, so callers reach it only through the ApplicationComponent.Builder type that builder()
   * returns.
   */
  private static final class Builder extends ApplicationComponent.Builder {

    /**
     * Required. build() throws while this is null, because initialize creates the context and
     * application providers from it.
     */
    private AppModule appModule;
    /**
     * Optional from the caller's side. No setter in this builder assigns it, so build() puts a
     * fresh NetworkModule here when it is null. initialize then hands it to the OkHttp, JSON
     * mapper, Retrofit and API service factories.
     */
    private NetworkModule networkModule;
    /**
     * Holds the application passed to seedInstance. build() refuses to continue while it is null.
     */
    private PaybackApplication seedInstance;

    @Override
    public ApplicationComponent build() {
      // The module is checked before the seed, so a builder missing both reports the module. The
      // message is the module's canonical class name followed by " must be set".
      if (this.appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (this.networkModule == null) {
        // This default lets the network providers be created without the caller supplying anything
        // network-specific.
        this.networkModule = new NetworkModule();
      }
      // This check runs after the network default, so a builder that fails here has already had
      // networkModule filled in.
      if (this.seedInstance == null) {
        throw new IllegalStateException(PaybackApplication.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself to the constructor, which reads appModule and networkModule once
      // inside initialize. Changing this builder after build() returns has no effect on the
      // component it produced.
      return new DaggerApplicationComponent(this);
    }

    @Override
    public void seedInstance(PaybackApplication application) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null application
      // fails here and not later in build(). A second call replaces the first value.
      this.seedInstance = Preconditions.checkNotNull(application);
    }

    @Override
    public Builder appModule(AppModule appModule) {
      // Returns the builder so calls can be chained. A null module throws NullPointerException at
      // once, and a second call replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * This field, like the other *SubcomponentBuilderProvider fields, is assigned in initialize to
   * an anonymous Provider whose get() returns a new builder. Because of that, a builder seeded for
   * one injection is not reused for the next.
   */
  private Provider<ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder> accountActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder> availableVouchersFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder> boughtVouchersFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardActivity.CardActivitySubcomponent.Builder> cardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder> cardRegistrationActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder> cardSelectionActivitySubcomponentBuilderProvider;

  /**
   * Held as the concrete factory type and not wrapped in DoubleCheck, so this component does no
   * caching for CardViewModel itself. It is reached only through the view-model map built in
   * initialize.
   */
  private CardViewModel_Factory cardViewModelProvider;

  /**
   * Wrapped in DoubleCheck, so the repository given to CardViewModel_Factory is created on the
   * first view-model request and shared by later ones.
   */
  private Provider<CommonAPIRepository> commonAPIRepositoryProvider;

  private Provider<ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.Builder> couponDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.Builder> couponListActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.Builder> couponListFragmentSubcomponentBuilderProvider;

  /**
   * Central shared provider. Most injection methods below read it, and initialize feeds it into
   * UpgradeMigrations, SolidSwallowTracker, IntentHelper and CardViewModel, so all of them see its
   * one cached instance.
   */
  private Provider<DataProvider> dataProvider;

  /**
   * Built from the context alone. Besides DataProvider, PaybackService also receives it directly.
   */
  private Provider<DataSerializer> dataSerializerProvider;

  private Provider<ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.Builder> deepLinkDispatcherActivitySubcomponentBuilderProvider;

  /**
   * Cached DeviceInfo read by several screens and by PaybackService, which also passes it into
   * each SolidSwallowSender it builds.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent.Builder> doYouHaveACardActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent.Builder> forceUpdateActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.Builder> homeScreenActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder> homeScreenNewsItemFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder> homeScreenVouchersItemFragmentSubcomponentBuilderProvider;

  /**
   * Cached IntentHelper. It depends on DataProvider and SolidSwallowTracker, so its first get also
   * creates those if they do not exist yet.
   */
  private Provider<IntentHelper> intentHelperProvider;

  private Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  /**
   * Provider of the ViewModel class-to-provider map. It holds one entry, keyed by
   * CardViewModel.class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.Builder> mergeNumbersActivitySubcomponentBuilderProvider;

  // fields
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

  /**
   * Despite its module's broadcast-receiver name, this builder provider is registered in the
   * Service map and not in the BroadcastReceiver map, which is empty.
   */
  private Provider<BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent.Builder> pAYBACKFirebaseInstanceIDServiceSubcomponentBuilderProvider;

  /**
   * Also registered as a Service. The messaging service it builds receives SettingsProvider when
   * injected.
   */
  private Provider<BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.Builder> pAYBACKFirebaseMessagingServiceSubcomponentBuilderProvider;

  /**
   * Cached view-model factory that receives the view-model map provider. CardActivity is the only
   * injection target here that reads it.
   */
  private Provider<PAYBACKViewModelFactory> pAYBACKViewModelFactoryProvider;

  private Provider<ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent.Builder> partnerDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.Builder> partnersActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.Builder> partnersMapActivitySubcomponentBuilderProvider;

  private Provider<ServiceBindingModule_PaybackService.PaybackServiceSubcomponent.Builder> paybackServiceSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder> progressDialogFragmentSubcomponentBuilderProvider;

  /**
   * The Application as exposed by AppModule. Within initialize only TrackingManager is built from
   * it, while most other shared objects take the Context provider.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Retrofit built from the network module, the context, the shared OkHttpClient and the shared
   * ObjectMapper. Both of those are cached, so the client and mapper passed in are the same
   * instances the rest of the graph receives.
   */
  private Provider<Retrofit> provideCommonAPIRetrofitProvider;

  /**
   * API service derived from the cached Retrofit. It is the only input of CommonAPIRepository.
   */
  private Provider<CommonAPIService> provideCommonAPIServiceProvider;

  /**
   * Context from AppModule. It is the first shared provider set up in initialize because settings,
   * serialization, DataProvider, migrations, the SolidSwallowTracker, device info and Retrofit all
   * depend on it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One ObjectMapper for the component. The Retrofit provider and PaybackService both take it from
   * here.
   */
  private Provider<ObjectMapper> provideJsonMapperProvider;

  /**
   * OkHttpClient from the network module, used as an input of the Retrofit provider.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.Builder> registrationFormActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder> registrationFormPersonalDataConsentDialogFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent.Builder> registrationSummaryActivitySubcomponentBuilderProvider;

  /**
   * Cached SettingsProvider built from the context. It is also an input of DataProvider and
   * UpgradeMigrations, so those hold the same settings object as the injected screens.
   */
  private Provider<SettingsProvider> settingsProvider;

  private Provider<FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder> singleChoiceDialogFragmentSubcomponentBuilderProvider;

  /**
   * Cached tracker built from the context, DataProvider and a ForegroundDetector factory that is
   * not wrapped in DoubleCheck.
   */
  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  private Provider<ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.Builder> specialActionActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.Builder> ticketCodeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.Builder> ticketDetailsActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.Builder> ticketsListFragmentSubcomponentBuilderProvider;

  /**
   * Cached TrackingManager built from the Application provider. PaybackApplication and many
   * screens receive this one instance.
   */
  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.Builder> tutorialActivitySubcomponentBuilderProvider;

  /**
   * Cached migrations object built from context, settings and DataProvider. Its first get happens
   * when PaybackApplication is injected.
   */
  private Provider<UpgradeMigrations> upgradeMigrationsProvider;

  private Provider<ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.Builder> voucherBuyConfirmationActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.Builder> voucherDetailsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent.Builder> vouchersListActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.Builder> webBrowserActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.Builder> welcomeAgainActivitySubcomponentBuilderProvider;

  /**
   * Private, so objects come from builder().build(). All wiring happens in initialize before the
   * new component is returned.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts the only construction path: set the module and the application on the returned builder,
   * then call build().
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each activity class to the provider of its subcomponent builder. The raw Provider casts
   * let a provider typed to a specific builder be stored where a provider of
   * AndroidInjector.Factory for an Activity is expected. The builder types extend that factory
   * type, so the stored object still works as a factory.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // Holds 37 entries, which matches the size hint passed to newMapBuilder. Keys are exact
    // classes: a subclass of CardActivity would find no entry, because the dispatching injector
    // looks up the instance's runtime class.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(37).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider).put(DeepLinkDispatcherActivity.class, (Provider) deepLinkDispatcherActivitySubcomponentBuilderProvider).put(TutorialActivity.class, (Provider) tutorialActivitySubcomponentBuilderProvider).put(WebBrowserActivity.class, (Provider) webBrowserActivitySubcomponentBuilderProvider).put(CouponDetailsActivity.class, (Provider) couponDetailsActivitySubcomponentBuilderProvider).put(TicketDetailsActivity.class, (Provider) ticketDetailsActivitySubcomponentBuilderProvider).put(HomeScreenActivity.class, (Provider) homeScreenActivitySubcomponentBuilderProvider).put(NewsListActivity.class, (Provider) newsListActivitySubcomponentBuilderProvider).put(PartnersActivity.class, (Provider) partnersActivitySubcomponentBuilderProvider).put(OverflowMenuActivity.class, (Provider) overflowMenuActivitySubcomponentBuilderProvider).put(AccountActivity.class, (Provider) accountActivitySubcomponentBuilderProvider).put(CardActivity.class, (Provider) cardActivitySubcomponentBuilderProvider).put(MergeNumbersActivity.class, (Provider) mergeNumbersActivitySubcomponentBuilderProvider).put(CouponListActivity.class, (Provider) couponListActivitySubcomponentBuilderProvider).put(TicketCodeActivity.class, (Provider) ticketCodeActivitySubcomponentBuilderProvider).put(SpecialActionActivity.class, (Provider) specialActionActivitySubcomponentBuilderProvider).put(NewsletterActivity.class, (Provider) newsletterActivitySubcomponentBuilderProvider).put(OrangeActivateCardActivity.class, (Provider) orangeActivateCardActivitySubcomponentBuilderProvider).put(OrangeActivateCardTeaserActivity.class, (Provider) orangeActivateCardTeaserActivitySubcomponentBuilderProvider).put(OrangeTopUpActivity.class, (Provider) orangeTopUpActivitySubcomponentBuilderProvider).put(OnlineProductDetailsActivity.class, (Provider) onlineProductDetailsActivitySubcomponentBuilderProvider).put(OnlinePromotionDetailsActivity.class, (Provider) onlinePromotionDetailsActivitySubcomponentBuilderProvider).put(PartnerDetailsActivity.class, (Provider) partnerDetailsActivitySubcomponentBuilderProvider).put(PartnersMapActivity.class, (Provider) partnersMapActivitySubcomponentBuilderProvider).put(PAYBACKCityPromotionDetailsActivity.class, (Provider) pAYBACKCityPromotionDetailsActivitySubcomponentBuilderProvider).put(CardRegistrationActivity.class, (Provider) cardRegistrationActivitySubcomponentBuilderProvider).put(CardSelectionActivity.class, (Provider) cardSelectionActivitySubcomponentBuilderProvider).put(DoYouHaveACardActivity.class, (Provider) doYouHaveACardActivitySubcomponentBuilderProvider).put(RegistrationFormActivity.class, (Provider) registrationFormActivitySubcomponentBuilderProvider).put(WelcomeAgainActivity.class, (Provider) welcomeAgainActivitySubcomponentBuilderProvider).put(VoucherBuyConfirmationActivity.class, (Provider) voucherBuyConfirmationActivitySubcomponentBuilderProvider).put(VoucherDetailsActivity.class, (Provider) voucherDetailsActivitySubcomponentBuilderProvider).put(VouchersListActivity.class, (Provider) vouchersListActivitySubcomponentBuilderProvider).put(MyAgreementsActivity.class, (Provider) myAgreementsActivitySubcomponentBuilderProvider).put(RegistrationSummaryActivity.class, (Provider) registrationSummaryActivitySubcomponentBuilderProvider).put(ForceUpdateActivity.class, (Provider) forceUpdateActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Wraps the activity map in a new DispatchingAndroidInjector on each call. The map is rebuilt
   * too, but its values are the same provider fields, so repeated calls behave alike.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Empty map, so a receiver asking for injection through this injector finds no factory and is
   * rejected.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * Framework android.app fragments also get an empty map. This injector is still given to
   * PaybackApplication and to each activity's framework fragment slot.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * Three services are registered. The two Firebase classes come from a module named for broadcast
   * receivers, but here they are keyed as Service types.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(3).put(PaybackService.class, (Provider) paybackServiceSubcomponentBuilderProvider).put(PAYBACKFirebaseMessagingService.class, (Provider) pAYBACKFirebaseMessagingServiceSubcomponentBuilderProvider).put(PAYBACKFirebaseInstanceIDService.class, (Provider) pAYBACKFirebaseInstanceIDServiceSubcomponentBuilderProvider).build();
  }

  /**
   * Service dispatching injector, built fresh on each call from the three-entry map above.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * ContentProvider injection has no factories, so a request through this injector is rejected.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

    // injection
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf3() {
        // Support-library fragments use this 13-entry map. Activities receive it as their support
        // fragment injector and fragments receive it as their child fragment injector, so nested
        // fragments resolve through the same table.
        return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(13)
                .put(AvailableVouchersFragment.class, (Provider) availableVouchersFragmentSubcomponentBuilderProvider)
                .put(BoughtVouchersFragment.class, (Provider) boughtVouchersFragmentSubcomponentBuilderProvider)
                .put(OnlinePartnersFragment.class, (Provider) onlinePartnersFragmentSubcomponentBuilderProvider)
                .put(OfflinePartnersFragment.class, (Provider) offlinePartnersFragmentSubcomponentBuilderProvider)
                .put(OnlinePartnersBannerFragment.class, (Provider) onlinePartnersBannerFragmentSubcomponentBuilderProvider)
                .put(CouponListFragment.class, (Provider) couponListFragmentSubcomponentBuilderProvider)
                .put(TicketsListFragment.class, (Provider) ticketsListFragmentSubcomponentBuilderProvider)
                .put(HomeScreenNewsItemFragment.class, (Provider) homeScreenNewsItemFragmentSubcomponentBuilderProvider)
                .put(SingleChoiceDialogFragment.class, (Provider) singleChoiceDialogFragmentSubcomponentBuilderProvider)
                .put(RegistrationFormPersonalDataConsentDialogFragment.class,
                (Provider) registrationFormPersonalDataConsentDialogFragmentSubcomponentBuilderProvider)
                .put(ProgressDialogFragment.class, (Provider) progressDialogFragmentSubcomponentBuilderProvider)
                .put(MessageDialogFragment.class, (Provider) messageDialogFragmentSubcomponentBuilderProvider)
                .put(HomeScreenVouchersItemFragment.class, (Provider) homeScreenVouchersItemFragmentSubcomponentBuilderProvider)
                .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
        // Rebuilt on each call, so each activity or fragment injection creates one, because the
        // inject methods call it instead of caching its result.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
    }

  // Creates the subcomponent builder providers, then the shared data, networking and view model providers.
  private void initialize(final Builder builder) {
    // The builder providers are anonymous inner classes with no state beyond the enclosing
    // component, so their order among themselves does not matter. They touch other fields only
    // later, when a built subcomponent injects.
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
    // The service and Firebase builder providers follow the same pattern, but they fill the
    // three-entry Service map instead of the activity map.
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
    // Fragment builder providers start here. They fill the support fragment map returned by
    // getMapOfClassOfAndProviderOfFactoryOf3.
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
    // From here on order matters. Each DoubleCheck factory captures the provider objects passed to
    // it, so a dependency's field must be assigned before the line that uses it, or a null
    // provider would be captured. Context comes first because most of what follows depends on it.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // SettingsProvider and DataSerializer need only the context, so they can be set up right after
    // it.
    this.settingsProvider = DoubleCheck.provider(SettingsProvider_Factory.create(provideContextProvider));
    this.dataSerializerProvider = DoubleCheck.provider(DataSerializer_Factory.create(provideContextProvider));
    // Application provider from AppModule. It has to exist before TrackingManager, its only
    // consumer in this method.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // TrackingManager is assigned before DataProvider because DataProvider takes it as an input.
    this.trackingManagerProvider = DoubleCheck.provider(TrackingManager_Factory.create(provideApplicationProvider));
    // DataProvider combines context, settings, serializer and tracking, so all four providers
    // above must already be assigned. No object is created yet; DoubleCheck defers construction to
    // the first get.
    this.dataProvider = DoubleCheck.provider(DataProvider_Factory.create(provideContextProvider, settingsProvider, dataSerializerProvider, trackingManagerProvider));
    // Migrations need DataProvider, so this line comes after it.
    this.upgradeMigrationsProvider = DoubleCheck.provider(UpgradeMigrations_Factory.create(provideContextProvider, settingsProvider, dataProvider));
    // ForegroundDetector_Factory.create() is passed without DoubleCheck, so this method adds no
    // caching for the detector.
    this.solidSwallowTrackerProvider = DoubleCheck.provider(SolidSwallowTracker_Factory.create(provideContextProvider, dataProvider, ForegroundDetector_Factory.create()));
    // IntentHelper needs both DataProvider and SolidSwallowTracker, so it comes after both.
    this.intentHelperProvider = DoubleCheck.provider(IntentHelper_Factory.create(dataProvider, solidSwallowTrackerProvider));
    // DeviceInfo depends only on the context. Any position after the context provider would work.
    this.deviceInfoProvider = DoubleCheck.provider(DeviceInfo_Factory.create(provideContextProvider));
    // Start of the network chain: client and mapper first, then Retrofit from both plus the
    // context, then the API service from Retrofit.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.provideJsonMapperProvider = DoubleCheck.provider(NetworkModule_ProvideJsonMapperFactory.create(builder.networkModule));
    this.provideCommonAPIRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideCommonAPIRetrofitFactory.create(builder.networkModule, provideContextProvider, provideOkHttpClientProvider, provideJsonMapperProvider));
    // The service provider receives the module and the Retrofit provider, not a Retrofit instance,
    // so Retrofit is still built lazily.
    this.provideCommonAPIServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCommonAPIServiceFactory.create(builder.networkModule, provideCommonAPIRetrofitProvider));
    // Example: the first CardViewModel request calls get on this provider, which asks the API
    // service provider, which asks Retrofit, which asks the client, mapper and context providers.
    // Each creates its object once, and later requests reuse the cached repository.
    this.commonAPIRepositoryProvider = DoubleCheck.provider(CommonAPIRepository_Factory.create(provideCommonAPIServiceProvider));
    // CardViewModel gets the repository and DataProvider providers. Since this is not wrapped in
    // DoubleCheck, any caching of the view model itself is left to whatever consumes the factory.
    this.cardViewModelProvider = CardViewModel_Factory.create(commonAPIRepositoryProvider, dataProvider);
    // A one-entry map, so the size hint 1 matches. The map provider hands this single
    // class-to-provider pair to the view-model factory.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CardViewModel.class, (Provider) cardViewModelProvider).build();
    // The view-model factory comes last because it needs the map provider assigned just above.
    this.pAYBACKViewModelFactoryProvider = DoubleCheck.provider(PAYBACKViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Public entry point from ApplicationComponent. The application passes itself here to receive
   * its injectors and shared services.
   */
  @Override
  public void inject(PaybackApplication paybackApplication) {
    injectPaybackApplication(paybackApplication);
  }

  /**
   * Sets the framework injectors first, marks the instance injected, then sets the support
   * fragment injector, and finally sets the application's own fields. If nothing has called get
   * before, the get calls here are what actually create DataProvider, TrackingManager, settings
   * and the other shared objects.
   */
  private PaybackApplication injectPaybackApplication(PaybackApplication instance) {
    // Each getDispatchingAndroidInjectorOf... call builds a new injector object, and the
    // application keeps the one passed to it for later lookups.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the DaggerApplication base as injected, after its five injectors have been set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support fragment injector belongs to the support-library DaggerApplication base and is
    // set separately from the framework one above. It uses the 13-entry androidx fragment map.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // The ForegroundDetector here is constructed directly, not taken from a provider field.
    PaybackApplication_MembersInjector.injectMForegroundDetector(instance, new ForegroundDetector());
    // Example trace: with nothing cached yet, this get creates the context, settings, serializer,
    // Application, TrackingManager and DataProvider on the way to UpgradeMigrations. The next two
    // lines then receive the already cached DataProvider and TrackingManager.
    PaybackApplication_MembersInjector.injectMUpgradeMigrations(instance, upgradeMigrationsProvider.get());
    PaybackApplication_MembersInjector.injectMDataProvider(instance, dataProvider.get());
    PaybackApplication_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Injects HomeScreenVouchersItemFragment. Like the other inner subcomponent classes it keeps no
   * state of its own and reads the enclosing component's providers, so separate fragment instances
   * share the same cached services.
   */
  private final class HomeScreenVouchersItemFragmentSubcomponentImpl implements FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent {
    /**
     * The builder is accepted but nothing is copied from it; the fragment arrives again as the
     * argument of inject.
     */
    private HomeScreenVouchersItemFragmentSubcomponentImpl(HomeScreenVouchersItemFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeScreenVouchersItemFragment fragment) {
      // Delegates to the private helper, which sets fields on the passed fragment in place and
      // returns that same object.
      injectHomeScreenVouchersItemFragment(fragment);
    }

    private HomeScreenVouchersItemFragment injectHomeScreenVouchersItemFragment(
        HomeScreenVouchersItemFragment instance) {
      // Gives the fragment the support fragment dispatcher, so fragments nested inside it are
      // injected from the same 13-entry map.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // DataProvider, TrackingManager and IntentHelper come from DoubleCheck providers, so
      // repeated injections of this fragment get the same three instances.
      HomeScreenVouchersItemFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      HomeScreenVouchersItemFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      HomeScreenVouchersItemFragment_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      return instance;
    }
  }

  /**
   * A new one is created by its builder provider for each injection. AndroidInjector.Builder's
   * create seeds it and builds it in one step.
   */
  private final class HomeScreenVouchersItemFragmentSubcomponentBuilder extends FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder {
    private HomeScreenVouchersItemFragment seedInstance;

    @Override
    public FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent build() {
      // Without a seed, build throws IllegalStateException naming HomeScreenVouchersItemFragment.
      // The create path seeds before building, so this fires only when build is called directly on
      // an unseeded builder.
      if (seedInstance == null) {
        throw new IllegalStateException(HomeScreenVouchersItemFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenVouchersItemFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenVouchersItemFragment fragment) {
      // A null fragment throws NullPointerException here, before build is reached.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * MessageDialogFragment is registered so that its injection request finds a factory. Without the
   * entry, the dispatching injector would reject the fragment.
   */
  private final class MessageDialogFragmentSubcomponentImpl implements FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent {
    private MessageDialogFragmentSubcomponentImpl(MessageDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * Empty body: the lookup succeeds but no members are assigned, so this fragment gets no fields
     * from this component.
     */
    @Override
    public void inject(MessageDialogFragment fragment) {
    }
  }

  private final class MessageDialogFragmentSubcomponentBuilder extends FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.Builder {
    private MessageDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent build() {
      // Only the presence of the seed is checked; an unseeded builder throws with the message
      // "pl.jaltavo.dialogs.MessageDialogFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(MessageDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageDialogFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * ProgressDialogFragment is in the fragment map so its injection succeeds, even though nothing
   * is assigned.
   */
  private final class ProgressDialogFragmentSubcomponentImpl implements FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent {
    private ProgressDialogFragmentSubcomponentImpl(ProgressDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * No fields are set; the call returns immediately after the dispatcher has found this
     * subcomponent.
     */
    @Override
    public void inject(ProgressDialogFragment fragment) {
    }
  }

  private final class ProgressDialogFragmentSubcomponentBuilder extends FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder {
    private ProgressDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent build() {
      if (seedInstance == null) {
        // A missing seed stops construction with IllegalStateException and the dialog's canonical
        // class name.
        throw new IllegalStateException(ProgressDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ProgressDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProgressDialogFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Consent dialog subcomponent. Its presence in the map lets the dialog request injection without
   * being rejected.
   */
  private final class RegistrationFormPersonalDataConsentDialogFragmentSubcomponentImpl implements FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent {
    private RegistrationFormPersonalDataConsentDialogFragmentSubcomponentImpl(RegistrationFormPersonalDataConsentDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * Assigns nothing; the dialog receives none of the shared services.
     */
    @Override
    public void inject(RegistrationFormPersonalDataConsentDialogFragment fragment) {
    }
  }

  private final class RegistrationFormPersonalDataConsentDialogFragmentSubcomponentBuilder extends FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder {
    private RegistrationFormPersonalDataConsentDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent build(
        ) {
      // Checks that seedInstance ran before building; otherwise IllegalStateException names
      // RegistrationFormPersonalDataConsentDialogFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(RegistrationFormPersonalDataConsentDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new RegistrationFormPersonalDataConsentDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistrationFormPersonalDataConsentDialogFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Single-choice dialog subcomponent, registered in the support fragment map but with no members
   * to set.
   */
  private final class SingleChoiceDialogFragmentSubcomponentImpl implements FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent {
    private SingleChoiceDialogFragmentSubcomponentImpl(SingleChoiceDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * The dialog is left unchanged; the call exists so the dispatcher's lookup resolves.
     */
    @Override
    public void inject(SingleChoiceDialogFragment fragment) {
    }
  }

  private final class SingleChoiceDialogFragmentSubcomponentBuilder extends FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder {
    private SingleChoiceDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(SingleChoiceDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new SingleChoiceDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SingleChoiceDialogFragment fragment) {
      // Rejects a null dialog with NullPointerException; a later call would replace the stored
      // seed.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects HomeScreenNewsItemFragment with the same three services as the vouchers item fragment:
   * DataProvider, TrackingManager and IntentHelper.
   */
  private final class HomeScreenNewsItemFragmentSubcomponentImpl implements FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent {
    private HomeScreenNewsItemFragmentSubcomponentImpl(HomeScreenNewsItemFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeScreenNewsItemFragment fragment) {
      injectHomeScreenNewsItemFragment(fragment);
    }

    private HomeScreenNewsItemFragment injectHomeScreenNewsItemFragment(
        HomeScreenNewsItemFragment instance) {
      // Child fragment injector first, so nested fragments use the support map. The three service
      // fields follow from cached providers.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      HomeScreenNewsItemFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      HomeScreenNewsItemFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      HomeScreenNewsItemFragment_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the news item fragment. It stores the seed only to check that it was given.
   */
  private final class HomeScreenNewsItemFragmentSubcomponentBuilder extends FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder {
    private HomeScreenNewsItemFragment seedInstance;

    @Override
    public FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        // IllegalStateException here means build ran without seedInstance.
        throw new IllegalStateException(HomeScreenNewsItemFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenNewsItemFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenNewsItemFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects TicketsListFragment with DataProvider and TrackingManager, but no IntentHelper.
   */
  private final class TicketsListFragmentSubcomponentImpl implements FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent {
    private TicketsListFragmentSubcomponentImpl(TicketsListFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(TicketsListFragment fragment) {
      injectTicketsListFragment(fragment);
    }

    private TicketsListFragment injectTicketsListFragment(TicketsListFragment instance) {
      // The child fragment injector comes before the two service fields; the fields are
      // independent, so their order among themselves carries no dependency.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      TicketsListFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      TicketsListFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      return instance;
    }
  }

  private final class TicketsListFragmentSubcomponentBuilder extends FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.Builder {
    private TicketsListFragment seedInstance;

    @Override
    public FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent build() {
      // An unseeded builder fails with "pl.jaltavo.ui.coupons.TicketsListFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(TicketsListFragment.class.getCanonicalName() + " must be set");
      }
      return new TicketsListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TicketsListFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects CouponListFragment with the same two services as the tickets list: DataProvider and
   * TrackingManager.
   */
  private final class CouponListFragmentSubcomponentImpl implements FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent {
    private CouponListFragmentSubcomponentImpl(CouponListFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CouponListFragment fragment) {
      injectCouponListFragment(fragment);
    }

    private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
      // Gives the coupon list the support fragment dispatcher, then the cached DataProvider and
      // TrackingManager.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      CouponListFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      CouponListFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      return instance;
    }
  }

  private final class CouponListFragmentSubcomponentBuilder extends FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.Builder {
    private CouponListFragment seedInstance;

    @Override
    public FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CouponListFragment.class.getCanonicalName() + " must be set");
      }
      return new CouponListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CouponListFragment fragment) {
      // NullPointerException for a null fragment; otherwise the seed is stored for the presence
      // check in build.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects OnlinePartnersBannerFragment, which receives IntentHelper as its only service.
   */
  private final class OnlinePartnersBannerFragmentSubcomponentImpl implements FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent {
    private OnlinePartnersBannerFragmentSubcomponentImpl(OnlinePartnersBannerFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnlinePartnersBannerFragment fragment) {
      injectOnlinePartnersBannerFragment(fragment);
    }

    private OnlinePartnersBannerFragment injectOnlinePartnersBannerFragment(
        OnlinePartnersBannerFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The first get of IntentHelper also creates DataProvider and SolidSwallowTracker if nothing
      // has created them yet.
      OnlinePartnersBannerFragment_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      return instance;
    }
  }

  private final class OnlinePartnersBannerFragmentSubcomponentBuilder extends FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.Builder {
    private OnlinePartnersBannerFragment seedInstance;

    @Override
    public FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent build(
        ) {
      // Fails with IllegalStateException naming OnlinePartnersBannerFragment when no seed was set.
      if (seedInstance == null) {
        throw new IllegalStateException(OnlinePartnersBannerFragment.class.getCanonicalName() + " must be set");
      }
      return new OnlinePartnersBannerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnlinePartnersBannerFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects OfflinePartnersFragment with four services: SettingsProvider, DataProvider,
   * TrackingManager and SolidSwallowTracker.
   */
  private final class OfflinePartnersFragmentSubcomponentImpl implements FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent {
    private OfflinePartnersFragmentSubcomponentImpl(OfflinePartnersFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OfflinePartnersFragment fragment) {
      injectOfflinePartnersFragment(fragment);
    }

    private OfflinePartnersFragment injectOfflinePartnersFragment(OfflinePartnersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // Of the fragment subcomponents, this is the one that hands out SettingsProvider and
      // SolidSwallowTracker.
      OfflinePartnersFragment_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      OfflinePartnersFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      OfflinePartnersFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      OfflinePartnersFragment_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class OfflinePartnersFragmentSubcomponentBuilder extends FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.Builder {
    private OfflinePartnersFragment seedInstance;

    @Override
    public FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent build(
        ) {
      // A missing seed makes build throw instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(OfflinePartnersFragment.class.getCanonicalName() + " must be set");
      }
      return new OfflinePartnersFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OfflinePartnersFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects OnlinePartnersFragment with DataProvider only, after the child fragment injector.
   */
  private final class OnlinePartnersFragmentSubcomponentImpl implements FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent {
    private OnlinePartnersFragmentSubcomponentImpl(OnlinePartnersFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnlinePartnersFragment fragment) {
      injectOnlinePartnersFragment(fragment);
    }

    private OnlinePartnersFragment injectOnlinePartnersFragment(OnlinePartnersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The cached DataProvider is the same instance the activities hosting this fragment receive.
      OnlinePartnersFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      return instance;
    }
  }

  private final class OnlinePartnersFragmentSubcomponentBuilder extends FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.Builder {
    private OnlinePartnersFragment seedInstance;

    @Override
    public FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent build(
        ) {
      // The presence check guards build; the message names OnlinePartnersFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(OnlinePartnersFragment.class.getCanonicalName() + " must be set");
      }
      return new OnlinePartnersFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnlinePartnersFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Builder for BoughtVouchersFragment. Here seedInstance is declared before build, which changes
   * nothing; create still calls seedInstance first.
   */
  private final class BoughtVouchersFragmentSubcomponentBuilder
      extends FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder {
    private BoughtVouchersFragment seedInstance;

    @Override
    public void seedInstance(BoughtVouchersFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Example message when unseeded: "pl.jaltavo.ui.vouchers.BoughtVouchersFragment must be
        // set".
        throw new IllegalStateException(BoughtVouchersFragment.class.getCanonicalName() + " must be set");
      }
      return new BoughtVouchersFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Injects BoughtVouchersFragment with DataProvider and TrackingManager.
   */
  private final class BoughtVouchersFragmentSubcomponentImpl
      implements FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent {
    private BoughtVouchersFragmentSubcomponentImpl(BoughtVouchersFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(BoughtVouchersFragment instance) {
      injectBoughtVouchersFragment(instance);
    }

    private BoughtVouchersFragment injectBoughtVouchersFragment(BoughtVouchersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The qualified DaggerApplicationComponent.this form reads the same fields as the
      // unqualified form used elsewhere; both refer to the enclosing component.
      BoughtVouchersFragment_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BoughtVouchersFragment_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for AvailableVouchersFragment, seeded and built by the create path of its
   * AndroidInjector.Builder parent.
   */
  private final class AvailableVouchersFragmentSubcomponentBuilder
      extends FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.Builder {
    private AvailableVouchersFragment seedInstance;

    @Override
    public void seedInstance(AvailableVouchersFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AvailableVouchersFragment.class.getCanonicalName() + " must be set");
      }
      // Returns a fresh subcomponent; nothing from the builder is carried into it beyond the
      // reference.
      return new AvailableVouchersFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Injects AvailableVouchersFragment with DeviceInfo, DataProvider and TrackingManager.
   */
  private final class AvailableVouchersFragmentSubcomponentImpl
      implements FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent {
    private AvailableVouchersFragmentSubcomponentImpl(AvailableVouchersFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AvailableVouchersFragment instance) {
      injectAvailableVouchersFragment(instance);
    }

    private AvailableVouchersFragment injectAvailableVouchersFragment(AvailableVouchersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // Of the fragments, this one receives DeviceInfo, the same cached object given to several
      // activities and to PaybackService.
      AvailableVouchersFragment_MembersInjector.injectMDeviceInfo(instance, DaggerApplicationComponent.this.deviceInfoProvider.get());
      AvailableVouchersFragment_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      AvailableVouchersFragment_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the Firebase instance ID service. Its provider is stored in the Service map.
   */
  private final class PAYBACKFirebaseInstanceIDServiceSubcomponentBuilder
      extends BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent.Builder {
    private PAYBACKFirebaseInstanceIDService seedInstance;

    @Override
    public void seedInstance(PAYBACKFirebaseInstanceIDService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent build() {
      if (seedInstance == null) {
        // Unseeded builds fail with IllegalStateException naming PAYBACKFirebaseInstanceIDService.
        throw new IllegalStateException(PAYBACKFirebaseInstanceIDService.class.getCanonicalName() + " must be set");
      }
      return new PAYBACKFirebaseInstanceIDServiceSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for the instance ID service. It exists so the service's injection request
   * resolves in the Service map.
   */
  private final class PAYBACKFirebaseInstanceIDServiceSubcomponentImpl
      implements BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent {
    private PAYBACKFirebaseInstanceIDServiceSubcomponentImpl(PAYBACKFirebaseInstanceIDServiceSubcomponentBuilder builder) {
    }

    /**
     * Sets nothing; the service gets no members from this component.
     */
    @Override
    public void inject(PAYBACKFirebaseInstanceIDService instance) {
    }

  }

  /**
   * Builder for the Firebase messaging service, registered under the Service type.
   */
  private final class PAYBACKFirebaseMessagingServiceSubcomponentBuilder
      extends BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.Builder {
    private PAYBACKFirebaseMessagingService seedInstance;

    @Override
    public void seedInstance(PAYBACKFirebaseMessagingService instance) {
      // Null input throws NullPointerException; a non-null service is kept for the presence check.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PAYBACKFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new PAYBACKFirebaseMessagingServiceSubcomponentImpl(this);
    }
  }

  /**
   * Injects PAYBACKFirebaseMessagingService with SettingsProvider only. As a Service it receives
   * no fragment injector.
   */
  private final class PAYBACKFirebaseMessagingServiceSubcomponentImpl
      implements BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent {
    private PAYBACKFirebaseMessagingServiceSubcomponentImpl(PAYBACKFirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PAYBACKFirebaseMessagingService instance) {
      injectPAYBACKFirebaseMessagingService(instance);
    }

    private PAYBACKFirebaseMessagingService injectPAYBACKFirebaseMessagingService(PAYBACKFirebaseMessagingService instance) {
      // The settings object is the cached instance built from the context, the same one the
      // screens read.
      PAYBACKFirebaseMessagingService_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PaybackService. Its provider is one of the three entries in the Service map.
   */
  private final class PaybackServiceSubcomponentBuilder
      extends ServiceBindingModule_PaybackService.PaybackServiceSubcomponent.Builder {
    private PaybackService seedInstance;

    @Override
    public void seedInstance(PaybackService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ServiceBindingModule_PaybackService.PaybackServiceSubcomponent build() {
      if (seedInstance == null) {
        // Throws if no service was seeded; the message carries PaybackService's canonical name.
        throw new IllegalStateException(PaybackService.class.getCanonicalName() + " must be set");
      }
      return new PaybackServiceSubcomponentImpl(this);
    }
  }

  /**
   * Injects PaybackService, the largest set of fields among the services: the JSON mapper, a new
   * SolidSwallowSender, DeviceInfo, settings, data, tracking, the tracker and the serializer.
   */
  private final class PaybackServiceSubcomponentImpl
      implements ServiceBindingModule_PaybackService.PaybackServiceSubcomponent {
    private PaybackServiceSubcomponentImpl(PaybackServiceSubcomponentBuilder builder) {
    }

    /**
     * Builds a new sender on each call. DeviceInfo comes from the cached provider, so senders made
     * for different injections share one DeviceInfo.
     */
    private SolidSwallowSender getSolidSwallowSender() {
      return new SolidSwallowSender(DaggerApplicationComponent.this.deviceInfoProvider.get());
    }

    @Override
    public void inject(PaybackService instance) {
      injectPaybackService(instance);
    }

    /**
     * Each field is set independently; the cached providers make the order irrelevant, except that
     * getSolidSwallowSender builds its sender at this point.
     */
    private PaybackService injectPaybackService(PaybackService instance) {
      // The ObjectMapper is the cached one also passed to the Retrofit provider, so the service
      // and the API client share a single mapper.
      PaybackService_MembersInjector.injectMJsonMapper(instance, DaggerApplicationComponent.this.provideJsonMapperProvider.get());
      // Unlike the other fields, this value is built fresh for the injection rather than cached.
      PaybackService_MembersInjector.injectMSolidSwallowSender(instance, getSolidSwallowSender());
      PaybackService_MembersInjector.injectMDeviceInfo(instance, DaggerApplicationComponent.this.deviceInfoProvider.get());
      PaybackService_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      PaybackService_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      PaybackService_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      PaybackService_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      PaybackService_MembersInjector.injectMDataSerializer(instance, DaggerApplicationComponent.this.dataSerializerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ForceUpdateActivity. The create path seeds it with the activity and builds it
   * immediately.
   */
  private final class ForceUpdateActivitySubcomponentBuilder
      extends ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent.Builder {
    private ForceUpdateActivity seedInstance;

    @Override
    public void seedInstance(ForceUpdateActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent build() {
      if (seedInstance == null) {
        // An unseeded builder fails here with IllegalStateException and ForceUpdateActivity's
        // canonical name.
        throw new IllegalStateException(ForceUpdateActivity.class.getCanonicalName() + " must be set");
      }
      return new ForceUpdateActivitySubcomponentImpl(this);
    }
  }

  /**
   * Injects ForceUpdateActivity with only what its supertypes declare: the two fragment injectors
   * and the five BaseFragmentActivity fields.
   */
  private final class ForceUpdateActivitySubcomponentImpl
      implements ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent {
    private ForceUpdateActivitySubcomponentImpl(ForceUpdateActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ForceUpdateActivity instance) {
      injectForceUpdateActivity(instance);
    }

    private ForceUpdateActivity injectForceUpdateActivity(ForceUpdateActivity instance) {
      // The support slot gets the 13-entry androidx fragment map, so fragments in this activity
      // can be injected. The framework slot gets the empty map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // BaseFragmentActivity fields: settings, data, intent helper, tracking and the
      // SolidSwallowTracker, all cached component-wide instances.
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for RegistrationSummaryActivity. It throws if built without a seed.
   */
  private final class RegistrationSummaryActivitySubcomponentBuilder
      extends ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent.Builder {
    private RegistrationSummaryActivity seedInstance;

    @Override
    public void seedInstance(RegistrationSummaryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegistrationSummaryActivity.class.getCanonicalName() + " must be set");
      }
      return new RegistrationSummaryActivitySubcomponentImpl(this);
    }
  }

  /**
   * Injects RegistrationSummaryActivity. Its own settings, data, tracking and tracker fields come
   * after the base fields.
   */
  private final class RegistrationSummaryActivitySubcomponentImpl
      implements ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent {
    private RegistrationSummaryActivitySubcomponentImpl(RegistrationSummaryActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(RegistrationSummaryActivity instance) {
      injectRegistrationSummaryActivity(instance);
    }

    private RegistrationSummaryActivity injectRegistrationSummaryActivity(RegistrationSummaryActivity instance) {
      // Supertype members are set first, from the DaggerAppCompatActivity injectors down to
      // BaseFragmentActivity, then the activity's own.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // These four calls hand the same cached objects the base calls just assigned, because both
      // read the same DoubleCheck providers.
      RegistrationSummaryActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MyAgreementsActivity. The stored seed serves as a presence check for build.
   */
  private final class MyAgreementsActivitySubcomponentBuilder
      extends ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent.Builder {
    private MyAgreementsActivity seedInstance;

    @Override
    public void seedInstance(MyAgreementsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyAgreementsActivity.class.getCanonicalName() + " must be set");
      }
      return new MyAgreementsActivitySubcomponentImpl(this);
    }
  }

  /**
   * Injects MyAgreementsActivity with the base set alone; no activity-specific members injector is
   * called.
   */
  private final class MyAgreementsActivitySubcomponentImpl
      implements ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent {
    private MyAgreementsActivitySubcomponentImpl(MyAgreementsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MyAgreementsActivity instance) {
      injectMyAgreementsActivity(instance);
    }

    private MyAgreementsActivity injectMyAgreementsActivity(MyAgreementsActivity instance) {
      // Both fragment dispatchers are built fresh for this call; the support one resolves the 13
      // androidx fragment types.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for VouchersListActivity.
   */
  private final class VouchersListActivitySubcomponentBuilder
      extends ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent.Builder {
    private VouchersListActivity seedInstance;

    @Override
    public void seedInstance(VouchersListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent build() {
      if (seedInstance == null) {
        // Unseeded builds report "pl.jaltavo.ui.vouchers.VouchersListActivity must be set".
        throw new IllegalStateException(VouchersListActivity.class.getCanonicalName() + " must be set");
      }
      return new VouchersListActivitySubcomponentImpl(this);
    }
  }

  /**
   * Injects VouchersListActivity. After the base fields it sets DataProvider, TrackingManager and
   * SolidSwallowTracker on the activity's own members.
   */
  private final class VouchersListActivitySubcomponentImpl
      implements ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent {
    private VouchersListActivitySubcomponentImpl(VouchersListActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(VouchersListActivity instance) {
      injectVouchersListActivity(instance);
    }

    private VouchersListActivity injectVouchersListActivity(VouchersListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // The activity-level fields receive the same instances as the base-level ones set just
      // above.
      VouchersListActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      VouchersListActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      VouchersListActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for VoucherDetailsActivity. Here build is declared before seedInstance, which does not
   * change the call order the create path uses.
   */
  private final class VoucherDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.Builder {
    private VoucherDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws if seedInstance has not stored a non-null activity.
        throw new IllegalStateException(
            VoucherDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new VoucherDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VoucherDetailsActivity activity) {
      // checkNotNull turns a null activity into NullPointerException at seeding time.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for VoucherBuyConfirmationActivity; the parent's create method seeds and builds it.
   */
  private final class VoucherBuyConfirmationActivitySubcomponentBuilder
      extends ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.Builder {
    private VoucherBuyConfirmationActivity seedInstance;

    @Override
    public ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent
        build() {
      // Build requires a seed; without one, IllegalStateException names
      // VoucherBuyConfirmationActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(
            VoucherBuyConfirmationActivity.class.getCanonicalName() + " must be set");
      }
      return new VoucherBuyConfirmationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VoucherBuyConfirmationActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for WelcomeAgainActivity.
   */
  private final class WelcomeAgainActivitySubcomponentBuilder
      extends ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.Builder {
    private WelcomeAgainActivity seedInstance;

    @Override
    public ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent build() {
      if (seedInstance == null) {
        // The failure message is the canonical name followed by " must be set".
        throw new IllegalStateException(
            WelcomeAgainActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeAgainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeAgainActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for RegistrationFormActivity; a new one is made for each injection by its provider
   * field.
   */
  private final class RegistrationFormActivitySubcomponentBuilder
      extends ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.Builder {
    private RegistrationFormActivity seedInstance;

    @Override
    public ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent build() {
      if (seedInstance == null) {
        // A null seed at build time means seedInstance was skipped, and build refuses to continue.
        throw new IllegalStateException(
            RegistrationFormActivity.class.getCanonicalName() + " must be set");
      }
      return new RegistrationFormActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistrationFormActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for DoYouHaveACardActivity.
   */
  private final class DoYouHaveACardActivitySubcomponentBuilder
      extends ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent.Builder {
    private DoYouHaveACardActivity seedInstance;

    @Override
    public ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DoYouHaveACardActivity.class.getCanonicalName() + " must be set");
      }
      return new DoYouHaveACardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DoYouHaveACardActivity activity) {
      // Stores the activity after the null check; a second call overwrites it.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for CardSelectionActivity.
   */
  private final class CardSelectionActivitySubcomponentBuilder
      extends ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder {
    private CardSelectionActivity seedInstance;

    @Override
    public ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent build() {
      if (seedInstance == null) {
        // Unseeded builds fail with the CardSelectionActivity canonical name in the message.
        throw new IllegalStateException(
            CardSelectionActivity.class.getCanonicalName() + " must be set");
      }
      return new CardSelectionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CardSelectionActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builder for CardRegistrationActivity.
   */
  private final class CardRegistrationActivitySubcomponentBuilder
      extends ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder {
    private CardRegistrationActivity seedInstance;

    @Override
    public ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent
        build() {
      if (seedInstance == null) {
        // Throws IllegalStateException when no activity was seeded.
        throw new IllegalStateException(
            CardRegistrationActivity.class.getCanonicalName() + " must be set");
      }
      return new CardRegistrationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CardRegistrationActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects VoucherDetailsActivity. After the base set it fills its own DataProvider,
   * TrackingManager and SolidSwallowTracker.
   */
  private final class VoucherDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent {
    /**
     * The builder parameter is not kept; the subcomponent holds no fields.
     */
    private VoucherDetailsActivitySubcomponentImpl(
        VoucherDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(VoucherDetailsActivity activity) {
      injectVoucherDetailsActivity(activity);
    }

    private VoucherDetailsActivity injectVoucherDetailsActivity(VoucherDetailsActivity instance) {
      // Support and framework fragment injectors come first, matching the supertype-first order.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // Activity-specific fields, given the same cached instances as the base-level fields above.
      VoucherDetailsActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      VoucherDetailsActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      VoucherDetailsActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects VoucherBuyConfirmationActivity with the base set plus its own settings, data, tracking
   * and tracker.
   */
  private final class VoucherBuyConfirmationActivitySubcomponentImpl
      implements ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent {
    private VoucherBuyConfirmationActivitySubcomponentImpl(
        VoucherBuyConfirmationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(VoucherBuyConfirmationActivity activity) {
      injectVoucherBuyConfirmationActivity(activity);
    }

    private VoucherBuyConfirmationActivity injectVoucherBuyConfirmationActivity(
        VoucherBuyConfirmationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // The four activity-level fields repeat the base-level services; both sets point at the same
      // objects.
      VoucherBuyConfirmationActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      VoucherBuyConfirmationActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      VoucherBuyConfirmationActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      VoucherBuyConfirmationActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects WelcomeAgainActivity with the base set plus one activity-level field, the
   * SolidSwallowTracker.
   */
  private final class WelcomeAgainActivitySubcomponentImpl
      implements ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent {
    private WelcomeAgainActivitySubcomponentImpl(WelcomeAgainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(WelcomeAgainActivity activity) {
      injectWelcomeAgainActivity(activity);
    }

    private WelcomeAgainActivity injectWelcomeAgainActivity(WelcomeAgainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // The activity-level tracker is the same cached instance the base tracker field received.
      WelcomeAgainActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects RegistrationFormActivity: base set, then the activity's DataProvider, TrackingManager
   * and SolidSwallowTracker.
   */
  private final class RegistrationFormActivitySubcomponentImpl
      implements ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent {
    private RegistrationFormActivitySubcomponentImpl(
        RegistrationFormActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RegistrationFormActivity activity) {
      injectRegistrationFormActivity(activity);
    }

    private RegistrationFormActivity injectRegistrationFormActivity(
        RegistrationFormActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // The activity's own fields are assigned after the supertype's, each from the shared
      // DoubleCheck providers.
      RegistrationFormActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      RegistrationFormActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      RegistrationFormActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects DoYouHaveACardActivity: base set plus its own SolidSwallowTracker.
   */
  private final class DoYouHaveACardActivitySubcomponentImpl
      implements ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent {
    private DoYouHaveACardActivitySubcomponentImpl(
        DoYouHaveACardActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DoYouHaveACardActivity activity) {
      injectDoYouHaveACardActivity(activity);
    }

    private DoYouHaveACardActivity injectDoYouHaveACardActivity(DoYouHaveACardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // One activity-level assignment, from the same tracker provider the base used.
      DoYouHaveACardActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects CardSelectionActivity: base set, then its own DataProvider, IntentHelper and
   * SolidSwallowTracker.
   */
  private final class CardSelectionActivitySubcomponentImpl
      implements ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent {
    private CardSelectionActivitySubcomponentImpl(
        CardSelectionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CardSelectionActivity activity) {
      injectCardSelectionActivity(activity);
    }

    private CardSelectionActivity injectCardSelectionActivity(CardSelectionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      CardSelectionActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      // IntentHelper is given to both the base class and this activity; both receive the one
      // cached helper.
      CardSelectionActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      CardSelectionActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects CardRegistrationActivity. A BaseLoginActivity layer sits between the base fields and
   * the activity's own tracker.
   */
  private final class CardRegistrationActivitySubcomponentImpl
      implements ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent {
    private CardRegistrationActivitySubcomponentImpl(
        CardRegistrationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CardRegistrationActivity activity) {
      injectCardRegistrationActivity(activity);
    }

    private CardRegistrationActivity injectCardRegistrationActivity(
        CardRegistrationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // The BaseLoginActivity supertype receives DataProvider after BaseFragmentActivity and
      // before the concrete class.
      BaseLoginActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      // Last step: the concrete class's own SolidSwallowTracker.
      CardRegistrationActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Injects PAYBACKCityPromotionDetailsActivity: base set plus its own SolidSwallowTracker.
   */
  private final class PAYBACKCityPromotionDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_PAYBACKCityPromotionDetailsActivity
          .PAYBACKCityPromotionDetailsActivitySubcomponent {
    private PAYBACKCityPromotionDetailsActivitySubcomponentImpl(
        PAYBACKCityPromotionDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PAYBACKCityPromotionDetailsActivity activity) {
      injectPAYBACKCityPromotionDetailsActivity(activity);
    }

    private PAYBACKCityPromotionDetailsActivity injectPAYBACKCityPromotionDetailsActivity(
        PAYBACKCityPromotionDetailsActivity instance) {
      // Calling getDispatchingAndroidInjectorOfFragment2 through DaggerApplicationComponent.this
      // is the same as calling it unqualified.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // Activity-level tracker field, the same instance the base tracker field received.
      PAYBACKCityPromotionDetailsActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PAYBACKCityPromotionDetailsActivity.
   */
  private final class PAYBACKCityPromotionDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_PAYBACKCityPromotionDetailsActivity
          .PAYBACKCityPromotionDetailsActivitySubcomponent.Builder {
    private PAYBACKCityPromotionDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_PAYBACKCityPromotionDetailsActivity
        .PAYBACKCityPromotionDetailsActivitySubcomponent
            build() {
      if (seedInstance == null) {
        // Throws IllegalStateException if build runs before seedInstance.
        throw new IllegalStateException(
            PAYBACKCityPromotionDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new PAYBACKCityPromotionDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PAYBACKCityPromotionDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects PartnersMapActivity: base set, then its own DataProvider, TrackingManager and
   * SolidSwallowTracker.
   */
  private final class PartnersMapActivitySubcomponentImpl
      implements ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent {
    private PartnersMapActivitySubcomponentImpl(
        PartnersMapActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PartnersMapActivity activity) {
      injectPartnersMapActivity(activity);
    }

    private PartnersMapActivity injectPartnersMapActivity(PartnersMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // The activity-level data, tracking and tracker fields receive the cached instances already
      // handed to the base.
      PartnersMapActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      PartnersMapActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      PartnersMapActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PartnersMapActivity.
   */
  private final class PartnersMapActivitySubcomponentBuilder
      extends ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.Builder {
    private PartnersMapActivity seedInstance;

    @Override
    public ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent build() {
      if (seedInstance == null) {
        // Message example: "pl.jaltavo.ui.partners.PartnersMapActivity must be set".
        throw new IllegalStateException(PartnersMapActivity.class.getCanonicalName() + " must be set");
      }
      return new PartnersMapActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PartnersMapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects PartnerDetailsActivity: base set, then its own DataProvider, IntentHelper,
   * TrackingManager and SolidSwallowTracker.
   */
  private final class PartnerDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent {
    private PartnerDetailsActivitySubcomponentImpl(
        PartnerDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PartnerDetailsActivity activity) {
      injectPartnerDetailsActivity(activity);
    }

    private PartnerDetailsActivity injectPartnerDetailsActivity(PartnerDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // Four activity-level assignments, each reusing a cached service already given to the base.
      PartnerDetailsActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      PartnerDetailsActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      PartnerDetailsActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      PartnerDetailsActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PartnerDetailsActivity.
   */
  private final class PartnerDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent
          .Builder {
    private PartnerDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        // A missing seed stops build with IllegalStateException.
        throw new IllegalStateException(PartnerDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new PartnerDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PartnerDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects OnlinePromotionDetailsActivity: base set, then its own DataProvider, IntentHelper and
   * SolidSwallowTracker.
   */
  private final class OnlinePromotionDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_OnlinePromotionDetailsActivity
          .OnlinePromotionDetailsActivitySubcomponent {
    private OnlinePromotionDetailsActivitySubcomponentImpl(
        OnlinePromotionDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OnlinePromotionDetailsActivity activity) {
      injectOnlinePromotionDetailsActivity(activity);
    }

    private OnlinePromotionDetailsActivity injectOnlinePromotionDetailsActivity(
        OnlinePromotionDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // No TrackingManager at the activity level here, unlike PartnerDetailsActivity; the base
      // field still holds one.
      OnlinePromotionDetailsActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      OnlinePromotionDetailsActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      OnlinePromotionDetailsActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OnlinePromotionDetailsActivity.
   */
  private final class OnlinePromotionDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_OnlinePromotionDetailsActivity
          .OnlinePromotionDetailsActivitySubcomponent.Builder {
    private OnlinePromotionDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_OnlinePromotionDetailsActivity
        .OnlinePromotionDetailsActivitySubcomponent
            build() {
      if (seedInstance == null) {
        // Requires a seeded activity; otherwise IllegalStateException names
        // OnlinePromotionDetailsActivity.
        throw new IllegalStateException(
            OnlinePromotionDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new OnlinePromotionDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnlinePromotionDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects OnlineProductDetailsActivity with the same activity-level trio as the promotion
   * details screen: DataProvider, IntentHelper and SolidSwallowTracker.
   */
  private final class OnlineProductDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_OnlineProductDetailsActivity
          .OnlineProductDetailsActivitySubcomponent {
    private OnlineProductDetailsActivitySubcomponentImpl(
        OnlineProductDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OnlineProductDetailsActivity activity) {
      injectOnlineProductDetailsActivity(activity);
    }

    private OnlineProductDetailsActivity injectOnlineProductDetailsActivity(
        OnlineProductDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // Activity-level fields follow the base; the cached providers return the same objects again.
      OnlineProductDetailsActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      OnlineProductDetailsActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      OnlineProductDetailsActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OnlineProductDetailsActivity.
   */
  private final class OnlineProductDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_OnlineProductDetailsActivity
          .OnlineProductDetailsActivitySubcomponent.Builder {
    private OnlineProductDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_OnlineProductDetailsActivity
        .OnlineProductDetailsActivitySubcomponent
            build() {
      if (seedInstance == null) {
        // Unseeded build fails with the canonical name of OnlineProductDetailsActivity.
        throw new IllegalStateException(
            OnlineProductDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new OnlineProductDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnlineProductDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects OrangeTopUpActivity: base set, then its own settings, data, tracking and tracker.
   */
  private final class OrangeTopUpActivitySubcomponentImpl
      implements ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent {
    private OrangeTopUpActivitySubcomponentImpl(OrangeTopUpActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OrangeTopUpActivity activity) {
      injectOrangeTopUpActivity(activity);
    }

    private OrangeTopUpActivity injectOrangeTopUpActivity(OrangeTopUpActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // These four activity-level calls get the same cached instances as the base-level calls.
      OrangeTopUpActivity_MembersInjector.injectMSettingsProvider(
          instance, DaggerApplicationComponent.this.settingsProvider.get());
      OrangeTopUpActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      OrangeTopUpActivity_MembersInjector.injectMTrackingManager(
          instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      OrangeTopUpActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OrangeTopUpActivity.
   */
  private final class OrangeTopUpActivitySubcomponentBuilder
      extends ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent.Builder {
    private OrangeTopUpActivity seedInstance;

    @Override
    public ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent build() {
      if (seedInstance == null) {
        // Example message: "pl.jaltavo.ui.orange.OrangeTopUpActivity must be set".
        throw new IllegalStateException(OrangeTopUpActivity.class.getCanonicalName() + " must be set");
      }
      return new OrangeTopUpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrangeTopUpActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

    /**
     * Injects CouponListActivity: base set, then its own settings, data, tracking and tracker.
     */
    private final class CouponListActivitySubcomponentImpl implements ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent {
        private CouponListActivitySubcomponentImpl(CouponListActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(CouponListActivity activity) {
            injectCouponListActivity(activity);
        }

        private CouponListActivity injectCouponListActivity(CouponListActivity instance) {
            // Fragment injectors first; the support one lets CouponListFragment, which is in the
            // 13-entry map, be injected inside this activity.
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // The activity-level fields receive the same objects as the base-level ones.
            CouponListActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            CouponListActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            CouponListActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            CouponListActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for CouponListActivity.
     */
    private final class CouponListActivitySubcomponentBuilder extends ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.Builder {
        private CouponListActivity seedInstance;

        @Override
        public ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent build() {
            if (seedInstance == null) {
                // Throws if no activity was seeded before build.
                throw new IllegalStateException(CouponListActivity.class.getCanonicalName() + " must be set");
            }
            return new CouponListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CouponListActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects MergeNumbersActivity: base set, then its own DataProvider, TrackingManager and
     * SolidSwallowTracker.
     */
    private final class MergeNumbersActivitySubcomponentImpl implements ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent {
        private MergeNumbersActivitySubcomponentImpl(MergeNumbersActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(MergeNumbersActivity activity) {
            injectMergeNumbersActivity(activity);
        }

        private MergeNumbersActivity injectMergeNumbersActivity(MergeNumbersActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // Activity-level services, assigned after the supertype fields from the same
            // providers.
            MergeNumbersActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            MergeNumbersActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            MergeNumbersActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for MergeNumbersActivity.
     */
    private final class MergeNumbersActivitySubcomponentBuilder extends ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.Builder {
        private MergeNumbersActivity seedInstance;

        @Override
        public ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent build() {
            if (seedInstance == null) {
                // Message names MergeNumbersActivity when the seed is missing.
                throw new IllegalStateException(MergeNumbersActivity.class.getCanonicalName() + " must be set");
            }
            return new MergeNumbersActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MergeNumbersActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects NewsletterActivity: base set, then its own DataProvider and SolidSwallowTracker.
     */
    private final class NewsletterActivitySubcomponentImpl implements ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent {
        private NewsletterActivitySubcomponentImpl(NewsletterActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(NewsletterActivity activity) {
            injectNewsletterActivity(activity);
        }

        private NewsletterActivity injectNewsletterActivity(NewsletterActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // Two activity-level assignments; TrackingManager is set only at the base level for
            // this screen.
            NewsletterActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            NewsletterActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for NewsletterActivity.
     */
    private final class NewsletterActivitySubcomponentBuilder extends ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent.Builder {
        private NewsletterActivity seedInstance;

        @Override
        public ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewsletterActivity.class.getCanonicalName() + " must be set");
            }
            return new NewsletterActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewsletterActivity instance) {
            // Null is rejected with NullPointerException; the stored activity is checked in build.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects OrangeActivateCardActivity: base set, then its own settings, tracking, data and
     * tracker.
     */
    private final class OrangeActivateCardActivitySubcomponentImpl implements ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent {
        private OrangeActivateCardActivitySubcomponentImpl(OrangeActivateCardActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(OrangeActivateCardActivity activity) {
            injectOrangeActivateCardActivity(activity);
        }

        private OrangeActivateCardActivity injectOrangeActivateCardActivity(OrangeActivateCardActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // Settings and tracking are assigned before data here; each value is an independent
            // cached instance, so the order has no effect.
            OrangeActivateCardActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            OrangeActivateCardActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            OrangeActivateCardActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            OrangeActivateCardActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for OrangeActivateCardActivity.
     */
    private final class OrangeActivateCardActivitySubcomponentBuilder extends ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent.Builder {
        private OrangeActivateCardActivity seedInstance;

        @Override
        public ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent build() {
            if (seedInstance == null) {
                // An unseeded build throws IllegalStateException with the activity's canonical
                // name.
                throw new IllegalStateException(OrangeActivateCardActivity.class.getCanonicalName() + " must be set");
            }
            return new OrangeActivateCardActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OrangeActivateCardActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects OrangeActivateCardTeaserActivity: base set, then its own SettingsProvider and
     * SolidSwallowTracker.
     */
    private final class OrangeActivateCardTeaserActivitySubcomponentImpl implements ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent {
        private OrangeActivateCardTeaserActivitySubcomponentImpl(OrangeActivateCardTeaserActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(OrangeActivateCardTeaserActivity activity) {
            injectOrangeActivateCardTeaserActivity(activity);
        }

        private OrangeActivateCardTeaserActivity injectOrangeActivateCardTeaserActivity(OrangeActivateCardTeaserActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // Two activity-level fields, both from providers already read for the base fields.
            OrangeActivateCardTeaserActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            OrangeActivateCardTeaserActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for OrangeActivateCardTeaserActivity.
     */
    private final class OrangeActivateCardTeaserActivitySubcomponentBuilder extends ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent.Builder {
        private OrangeActivateCardTeaserActivity seedInstance;

        @Override
        public ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent build() {
            if (seedInstance == null) {
                // Build fails fast when seedInstance was not called.
                throw new IllegalStateException(OrangeActivateCardTeaserActivity.class.getCanonicalName() + " must be set");
            }
            return new OrangeActivateCardTeaserActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OrangeActivateCardTeaserActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects SpecialActionActivity: base set, then its own DataProvider, IntentHelper and
     * SolidSwallowTracker.
     */
    private final class SpecialActionActivitySubcomponentImpl implements ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent {
        private SpecialActionActivitySubcomponentImpl(SpecialActionActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(SpecialActionActivity activity) {
            injectSpecialActionActivity(activity);
        }

        private SpecialActionActivity injectSpecialActionActivity(SpecialActionActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // Activity-level fields reuse the cached instances just given to the base.
            SpecialActionActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            SpecialActionActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            SpecialActionActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for SpecialActionActivity.
     */
    private final class SpecialActionActivitySubcomponentBuilder extends ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.Builder {
        private SpecialActionActivity seedInstance;

        @Override
        public ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent build() {
            if (seedInstance == null) {
                // Message example: "pl.jaltavo.ui.news.SpecialActionActivity must be set".
                throw new IllegalStateException(SpecialActionActivity.class.getCanonicalName() + " must be set");
            }
            return new SpecialActionActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SpecialActionActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects TicketCodeActivity: base set, then its own DataProvider, TrackingManager and
     * SolidSwallowTracker.
     */
    private final class TicketCodeActivitySubcomponentImpl implements ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent {
        private TicketCodeActivitySubcomponentImpl(TicketCodeActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(TicketCodeActivity activity) {
            injectTicketCodeActivity(activity);
        }

        private TicketCodeActivity injectTicketCodeActivity(TicketCodeActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            BaseFragmentActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            BaseFragmentActivity_MembersInjector.injectMIntentHelper(
                    instance, DaggerApplicationComponent.this.intentHelperProvider.get());
            BaseFragmentActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            // Activity-level assignments reuse the cached instances given to the base.
            TicketCodeActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            TicketCodeActivity_MembersInjector.injectMTrackingManager(
                    instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
            TicketCodeActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for TicketCodeActivity.
     */
    private final class TicketCodeActivitySubcomponentBuilder extends ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.Builder {
        private TicketCodeActivity seedInstance;

        @Override
        public ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent build() {
            if (seedInstance == null) {
                // Throws when build runs on an unseeded builder.
                throw new IllegalStateException(TicketCodeActivity.class.getCanonicalName() + " must be set");
            }
            return new TicketCodeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TicketCodeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

  /**
   * Injects CardActivity. It is the only activity here that receives the view-model factory, on
   * top of the base set, DataProvider and the tracker.
   */
  private final class CardActivitySubcomponentImpl implements ActivityBindingModule_CardActivity.CardActivitySubcomponent {
    private CardActivitySubcomponentImpl(CardActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CardActivity activity) {
      injectCardActivity(activity);
    }

    private CardActivity injectCardActivity(CardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Base fields read the providers unqualified; inside this inner class that is the same as
      // qualifying with DaggerApplicationComponent.this.
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // The first get creates the view-model factory from the map provider. The map holds
      // providers, so building the factory needs no repository or Retrofit instance.
      CardActivity_MembersInjector.injectMViewModelProviderFactory(instance, pAYBACKViewModelFactoryProvider.get());
      // DataProvider is the same cached object that CardViewModel_Factory was given in initialize.
      CardActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      CardActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CardActivity.
   */
  private final class CardActivitySubcomponentBuilder extends ActivityBindingModule_CardActivity.CardActivitySubcomponent.Builder {
    private CardActivity seedInstance;

    @Override
    public ActivityBindingModule_CardActivity.CardActivitySubcomponent build() {
      // A missing seed fails here with IllegalStateException, not later during inject. The message
      // names the class, as in "pl.jaltavo.ui.account.CardActivity must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(CardActivity.class.getCanonicalName() + " must be set");
      }
      return new CardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CardActivity activity) {
      // Stores the activity after the null check; create calls this before build.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects AccountActivity: base set, then its own DataProvider, TrackingManager and
   * SolidSwallowTracker.
   */
  private final class AccountActivitySubcomponentImpl implements ActivityBindingModule_AccountActivity.AccountActivitySubcomponent {
    private AccountActivitySubcomponentImpl(AccountActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    private AccountActivity injectAccountActivity(AccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Activity-level fields, assigned after the supertype fields from the same providers.
      AccountActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      AccountActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      AccountActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for AccountActivity.
   */
  private final class AccountActivitySubcomponentBuilder extends ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder {
    private AccountActivity seedInstance;

    @Override
    public ActivityBindingModule_AccountActivity.AccountActivitySubcomponent build() {
      if (seedInstance == null) {
        // Unseeded builds fail with AccountActivity's canonical name in the message.
        throw new IllegalStateException(AccountActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects OverflowMenuActivity. At the activity level it receives all five base services again:
   * settings, data, intent helper, tracking and tracker.
   */
  private final class OverflowMenuActivitySubcomponentImpl implements ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent {
    private OverflowMenuActivitySubcomponentImpl(OverflowMenuActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OverflowMenuActivity activity) {
      injectOverflowMenuActivity(activity);
    }

    private OverflowMenuActivity injectOverflowMenuActivity(OverflowMenuActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Each of these five calls gets the same instance the matching base-level call received just
      // above.
      OverflowMenuActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      OverflowMenuActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      OverflowMenuActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      OverflowMenuActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      OverflowMenuActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OverflowMenuActivity.
   */
  private final class OverflowMenuActivitySubcomponentBuilder
      extends ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent.Builder {
    private OverflowMenuActivity seedInstance;

    @Override
    public ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException if no activity was seeded.
        throw new IllegalStateException(OverflowMenuActivity.class.getCanonicalName() + " must be set");
      }
      return new OverflowMenuActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OverflowMenuActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects PartnersActivity: base set, then its own DeviceInfo, SolidSwallowTracker,
   * SettingsProvider and DataProvider.
   */
  private final class PartnersActivitySubcomponentImpl implements ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent {
    private PartnersActivitySubcomponentImpl(PartnersActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PartnersActivity activity) {
      injectPartnersActivity(activity);
    }

    private PartnersActivity injectPartnersActivity(PartnersActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // DeviceInfo is the only service here that the base set does not include.
      PartnersActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      PartnersActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      PartnersActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      PartnersActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PartnersActivity.
   */
  private final class PartnersActivitySubcomponentBuilder extends ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.Builder {
    private PartnersActivity seedInstance;

    @Override
    public ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent build() {
      if (seedInstance == null) {
        // Message example: "pl.jaltavo.ui.partners.PartnersActivity must be set".
        throw new IllegalStateException(PartnersActivity.class.getCanonicalName() + " must be set");
      }
      return new PartnersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PartnersActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects NewsListActivity: base set, then six activity-level fields, including DeviceInfo.
   */
  private final class NewsListActivitySubcomponentImpl implements ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent {
    private NewsListActivitySubcomponentImpl(NewsListActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewsListActivity activity) {
      injectNewsListActivity(activity);
    }

    private NewsListActivity injectNewsListActivity(NewsListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // DeviceInfo first, then settings, data, tracking, intent helper and tracker; all come from
      // cached providers, so the order carries no dependency.
      NewsListActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      NewsListActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      NewsListActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      NewsListActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      NewsListActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      NewsListActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for NewsListActivity.
   */
  private final class NewsListActivitySubcomponentBuilder extends ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent.Builder {
    private NewsListActivity seedInstance;

    @Override
    public ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent build() {
      if (seedInstance == null) {
        // Build refuses to run without a seeded activity.
        throw new IllegalStateException(NewsListActivity.class.getCanonicalName() + " must be set");
      }
      return new NewsListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewsListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects HomeScreenActivity: base set, then its own DeviceInfo, settings, data and tracker.
   */
  private final class HomeScreenActivitySubcomponentImpl implements ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent {
    private HomeScreenActivitySubcomponentImpl(HomeScreenActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeScreenActivity activity) {
      injectHomeScreenActivity(activity);
    }

    private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
      // The support fragment dispatcher covers the two home-screen item fragments, which are in
      // the 13-entry map.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // The first DeviceInfo get creates it from the context if no earlier injection has.
      HomeScreenActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      HomeScreenActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      HomeScreenActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      HomeScreenActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for HomeScreenActivity.
   */
  private final class HomeScreenActivitySubcomponentBuilder extends ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.Builder {
    private HomeScreenActivity seedInstance;

    @Override
    public ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException naming HomeScreenActivity when unseeded.
        throw new IllegalStateException(HomeScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects TicketDetailsActivity: base set, then its own DeviceInfo, DataProvider,
   * TrackingManager and SolidSwallowTracker.
   */
  private final class TicketDetailsActivitySubcomponentImpl implements ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent {
    private TicketDetailsActivitySubcomponentImpl(TicketDetailsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(TicketDetailsActivity activity) {
      injectTicketDetailsActivity(activity);
    }

    private TicketDetailsActivity injectTicketDetailsActivity(TicketDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Activity-level fields; DeviceInfo is the addition beyond the base services.
      TicketDetailsActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      TicketDetailsActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      TicketDetailsActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      TicketDetailsActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SplashActivity. Its subcomponent class appears further down in this class.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBindingModule_SplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        // Message example: "pl.jaltavo.SplashActivity must be set".
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects WebBrowserActivity: base set, then its own DeviceInfo, data, intent helper, tracking
   * and tracker.
   */
  private final class WebBrowserActivitySubcomponentImpl
      implements ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent {

    private WebBrowserActivitySubcomponentImpl(WebBrowserActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(WebBrowserActivity instance) {
      injectWebBrowserActivity(instance);
    }

    private WebBrowserActivity injectWebBrowserActivity(WebBrowserActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Five activity-level fields, all from cached providers shared with the rest of the
      // component.
      WebBrowserActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      WebBrowserActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      WebBrowserActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      WebBrowserActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      WebBrowserActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for WebBrowserActivity.
   */
  private final class WebBrowserActivitySubcomponentBuilder
      extends ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.Builder {
    private WebBrowserActivity seedInstance;

    @Override
    public ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws if build is reached before seedInstance.
        throw new IllegalStateException(WebBrowserActivity.class.getCanonicalName() + " must be set");
      }
      return new WebBrowserActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebBrowserActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects TutorialActivity: base set, then its own DeviceInfo, SettingsProvider and
   * SolidSwallowTracker.
   */
  private final class TutorialActivitySubcomponentImpl
      implements ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent {

    private TutorialActivitySubcomponentImpl(TutorialActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(TutorialActivity instance) {
      injectTutorialActivity(instance);
    }

    private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Activity-level fields; DataProvider and TrackingManager are set only at the base level for
      // this screen.
      TutorialActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      TutorialActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      TutorialActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TutorialActivity.
   */
  private final class TutorialActivitySubcomponentBuilder
      extends ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.Builder {
    private TutorialActivity seedInstance;

    @Override
    public ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent build() {
      if (seedInstance == null) {
        // The message names TutorialActivity when the seed is missing.
        throw new IllegalStateException(TutorialActivity.class.getCanonicalName() + " must be set");
      }
      return new TutorialActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TutorialActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects DeepLinkDispatcherActivity: base set, then its own DeviceInfo and DataProvider.
   */
  private final class DeepLinkDispatcherActivitySubcomponentImpl
      implements ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent {

    private DeepLinkDispatcherActivitySubcomponentImpl(DeepLinkDispatcherActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(DeepLinkDispatcherActivity instance) {
      injectDeepLinkDispatcherActivity(instance);
    }

    private DeepLinkDispatcherActivity injectDeepLinkDispatcherActivity(
        DeepLinkDispatcherActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Two activity-level fields, both cached instances shared with the other screens.
      DeepLinkDispatcherActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      DeepLinkDispatcherActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      return instance;
    }
  }

  /**
   * Builder for DeepLinkDispatcherActivity.
   */
  private final class DeepLinkDispatcherActivitySubcomponentBuilder
      extends ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.Builder {
    private DeepLinkDispatcherActivity seedInstance;

    @Override
    public ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent build() {
      if (seedInstance == null) {
        // Unseeded builds fail with IllegalStateException.
        throw new IllegalStateException(DeepLinkDispatcherActivity.class.getCanonicalName() + " must be set");
      }
      return new DeepLinkDispatcherActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeepLinkDispatcherActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects LoginActivity. Like CardRegistrationActivity it has a BaseLoginActivity layer, set
   * after the base fields and before its own.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // BaseLoginActivity's DataProvider sits between BaseFragmentActivity and LoginActivity in
      // the supertype-first order.
      BaseLoginActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      // Concrete-class fields: settings, data, tracking and tracker, each the cached instance
      // already used above.
      LoginActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      LoginActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      LoginActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      LoginActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoginActivity.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException naming LoginActivity if unseeded.
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects CouponDetailsActivity: base set, then its own DeviceInfo, data, intent helper,
   * tracking and tracker.
   */
  private final class CouponDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent {

    private CouponDetailsActivitySubcomponentImpl(CouponDetailsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CouponDetailsActivity instance) {
      injectCouponDetailsActivity(instance);
    }

    private CouponDetailsActivity injectCouponDetailsActivity(CouponDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Activity-level fields; DeviceInfo is the one not in the base set.
      CouponDetailsActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      CouponDetailsActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      CouponDetailsActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      CouponDetailsActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      CouponDetailsActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CouponDetailsActivity.
   */
  private final class CouponDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.Builder {
    private CouponDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Message example: "pl.jaltavo.ui.coupons.CouponDetailsActivity must be set".
        throw new IllegalStateException(CouponDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new CouponDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CouponDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects SplashActivity: base set, then its own DeviceInfo, settings, data, tracking and
   * tracker.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityBindingModule_SplashActivity.SplashActivitySubcomponent {

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Fragment injectors first; both are rebuilt for this call, like every other activity
      // injection here.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Activity-level fields reuse the cached instances, so the splash screen and later screens
      // share one DataProvider and one settings object.
      SplashActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      SplashActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      SplashActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      SplashActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      SplashActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for TicketDetailsActivity, placed after the other classes but used by the same create
   * path.
   */
  private final class TicketDetailsActivitySubcomponentBuilder extends ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.Builder {
    private TicketDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException naming TicketDetailsActivity when no activity was seeded.
        throw new IllegalStateException(TicketDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new TicketDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TicketDetailsActivity instance) {
      // A null activity is rejected with NullPointerException before it can reach build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
