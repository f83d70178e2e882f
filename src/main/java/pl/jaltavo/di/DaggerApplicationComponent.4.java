package pl.jaltavo.di;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.jaltavo.PaybackApplication;
import pl.jaltavo.PaybackApplication_MembersInjector;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.data.UpgradeMigrations;
import pl.jaltavo.dialogs.MessageDialogFragment;
import pl.jaltavo.dialogs.ProgressDialogFragment;
import pl.jaltavo.dialogs.RegistrationFormPersonalDataConsentDialogFragment;
import pl.jaltavo.dialogs.SingleChoiceDialogFragment;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.ForegroundDetector;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.coupons.CouponListFragment;
import pl.jaltavo.ui.coupons.CouponListFragment_MembersInjector;
import pl.jaltavo.ui.coupons.TicketsListFragment;
import pl.jaltavo.ui.coupons.TicketsListFragment_MembersInjector;
import pl.jaltavo.ui.home.HomeScreenNewsItemFragment;
import pl.jaltavo.ui.home.HomeScreenNewsItemFragment_MembersInjector;
import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment;
import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment_MembersInjector;
import pl.jaltavo.ui.partners.OfflinePartnersFragment;
import pl.jaltavo.ui.partners.OfflinePartnersFragment_MembersInjector;
import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment;
import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment_MembersInjector;
import pl.jaltavo.ui.partners.OnlinePartnersFragment;
import pl.jaltavo.ui.partners.OnlinePartnersFragment_MembersInjector;
import pl.jaltavo.util.IntentHelper;

/**
 * This holds the application-wide providers. Every fragment subcomponent below is an inner class
 * and reads these fields directly, so they are shared across all injected fragments.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  private Provider<UpgradeMigrations> upgradeMigrationsProvider;

  private Provider<DataProvider> dataProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<IntentHelper> intentHelperProvider;

  @Override
  public void inject(PaybackApplication paybackApplication) {
    // The return value of the helper is dropped, since the instance is changed in place.
    injectPaybackApplication(paybackApplication);
  }

  /**
   * The injector assigns all the dispatching injectors before any PaybackApplication fields, then
   * returns the same instance it was given.
   */
  private PaybackApplication injectPaybackApplication(PaybackApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // This runs only after the five dispatching injectors above are assigned, so the application
    // is marked injected only once they are in place. Moving it earlier would flag a half-injected
    // instance.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // This is the support-library fragment injector, separate from the platform one at line 55.
    // Both are assigned because the application can host both kinds of fragment.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // A new ForegroundDetector is built on every call rather than taken from a provider. Each call
    // to inject(PaybackApplication) therefore replaces the detector and any state held in the
    // previous one.
    PaybackApplication_MembersInjector.injectMForegroundDetector(instance, new ForegroundDetector());
    // Each dependency is fetched through Provider.get() at injection time. Whether that returns a
    // shared or a fresh object depends on how the provider was built, not on this method.
    PaybackApplication_MembersInjector.injectMUpgradeMigrations(instance, upgradeMigrationsProvider.get());
    PaybackApplication_MembersInjector.injectMDataProvider(instance, dataProvider.get());
    PaybackApplication_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  private final class HomeScreenVouchersItemFragmentSubcomponentImpl implements FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent {
    /**
     * The builder is accepted but not read. The seed fragment is used only for the null check in
     * build(), and all dependencies come from the enclosing component's providers.
     */
    private HomeScreenVouchersItemFragmentSubcomponentImpl(HomeScreenVouchersItemFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeScreenVouchersItemFragment fragment) {
      injectHomeScreenVouchersItemFragment(fragment);
    }

    private HomeScreenVouchersItemFragment injectHomeScreenVouchersItemFragment(
        HomeScreenVouchersItemFragment instance) {
      // The child fragment injector is set first, so fragments nested in this one can be injected.
      // It shares the same support dispatching injector as the application.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The news and vouchers fragments take the same three dependencies in the same order. A
      // change to one usually needs the same change in the other.
      HomeScreenVouchersItemFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      HomeScreenVouchersItemFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      HomeScreenVouchersItemFragment_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      return instance;
    }
  }

  private final class HomeScreenVouchersItemFragmentSubcomponentBuilder extends FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.Builder {
    /**
     * Stays null until seedInstance is called, and build() checks exactly this field.
     */
    private HomeScreenVouchersItemFragment seedInstance;

    @Override
    public FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent build() {
      // build() refuses to create a subcomponent until seedInstance has been called. Calling
      // build() first throws IllegalStateException naming the fragment class.
      if (seedInstance == null) {
        throw new IllegalStateException(HomeScreenVouchersItemFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenVouchersItemFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenVouchersItemFragment fragment) {
      // A null fragment is rejected here by Preconditions.checkNotNull instead of being stored.
      // That way the null check in build() only ever sees an unset field, never a null that was
      // passed in.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MessageDialogFragmentSubcomponentImpl implements FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent {
    private MessageDialogFragmentSubcomponentImpl(MessageDialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MessageDialogFragment fragment) {
    }
  }

  private final class MessageDialogFragmentSubcomponentBuilder extends FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.Builder {
    private MessageDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent build() {
      // Same contract as every builder here: seedInstance must come before build(), or an
      // IllegalStateException is thrown.
      if (seedInstance == null) {
        throw new IllegalStateException(MessageDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageDialogFragment fragment) {
      // A null fragment fails here, before it can reach build().
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class ProgressDialogFragmentSubcomponentImpl implements FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent {
    private ProgressDialogFragmentSubcomponentImpl(ProgressDialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ProgressDialogFragment fragment) {
    }
  }

  private final class ProgressDialogFragmentSubcomponentBuilder extends FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.Builder {
    private ProgressDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent build() {
      // Fails when ProgressDialogFragment was never seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(ProgressDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ProgressDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProgressDialogFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class RegistrationFormPersonalDataConsentDialogFragmentSubcomponentImpl implements FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent {
    private RegistrationFormPersonalDataConsentDialogFragmentSubcomponentImpl(RegistrationFormPersonalDataConsentDialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(RegistrationFormPersonalDataConsentDialogFragment fragment) {
    }
  }

  private final class RegistrationFormPersonalDataConsentDialogFragmentSubcomponentBuilder extends FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder {
    private RegistrationFormPersonalDataConsentDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent build(
        ) {
      // Fails when the consent dialog fragment was never seeded.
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

  private final class SingleChoiceDialogFragmentSubcomponentImpl implements FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent {
    private SingleChoiceDialogFragmentSubcomponentImpl(SingleChoiceDialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SingleChoiceDialogFragment fragment) {
    }
  }

  private final class SingleChoiceDialogFragmentSubcomponentBuilder extends FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.Builder {
    private SingleChoiceDialogFragment seedInstance;

    @Override
    public FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent build(
        ) {
      // Fails when SingleChoiceDialogFragment was never seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(SingleChoiceDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new SingleChoiceDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SingleChoiceDialogFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class HomeScreenNewsItemFragmentSubcomponentImpl implements FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent {
    private HomeScreenNewsItemFragmentSubcomponentImpl(HomeScreenNewsItemFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeScreenNewsItemFragment fragment) {
      injectHomeScreenNewsItemFragment(fragment);
    }

    private HomeScreenNewsItemFragment injectHomeScreenNewsItemFragment(
        HomeScreenNewsItemFragment instance) {
      // Nested fragments of the news item are served by the same support dispatching injector.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      HomeScreenNewsItemFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      HomeScreenNewsItemFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      HomeScreenNewsItemFragment_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      return instance;
    }
  }

  private final class HomeScreenNewsItemFragmentSubcomponentBuilder extends FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.Builder {
    private HomeScreenNewsItemFragment seedInstance;

    @Override
    public FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent build(
        ) {
      // Fails when HomeScreenNewsItemFragment was never seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(HomeScreenNewsItemFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenNewsItemFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenNewsItemFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class TicketsListFragmentSubcomponentImpl implements FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent {
    private TicketsListFragmentSubcomponentImpl(TicketsListFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(TicketsListFragment fragment) {
      injectTicketsListFragment(fragment);
    }

    private TicketsListFragment injectTicketsListFragment(TicketsListFragment instance) {
      // TicketsListFragment gets data and tracking but no IntentHelper, unlike the home screen
      // item fragments.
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
      // Fails when TicketsListFragment was never seeded.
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

  private final class CouponListFragmentSubcomponentImpl implements FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent {
    private CouponListFragmentSubcomponentImpl(CouponListFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CouponListFragment fragment) {
      injectCouponListFragment(fragment);
    }

    private CouponListFragment injectCouponListFragment(CouponListFragment instance) {
      // CouponListFragment takes the same two dependencies as TicketsListFragment.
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
      // Fails fast when no fragment was seeded, naming CouponListFragment in the message.
      if (seedInstance == null) {
        throw new IllegalStateException(CouponListFragment.class.getCanonicalName() + " must be set");
      }
      return new CouponListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CouponListFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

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
      // The banner fragment receives only the child injector and IntentHelper, with no data
      // provider.
      OnlinePartnersBannerFragment_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      return instance;
    }
  }

  private final class OnlinePartnersBannerFragmentSubcomponentBuilder extends FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.Builder {
    private OnlinePartnersBannerFragment seedInstance;

    @Override
    public FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent build(
        ) {
      // Fails when OnlinePartnersBannerFragment was never seeded.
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

  private final class OfflinePartnersFragmentSubcomponentImpl implements FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent {
    private OfflinePartnersFragmentSubcomponentImpl(OfflinePartnersFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OfflinePartnersFragment fragment) {
      injectOfflinePartnersFragment(fragment);
    }

    private OfflinePartnersFragment injectOfflinePartnersFragment(OfflinePartnersFragment instance) {
      // As in every fragment injector here, the child injector is set before the fragment's own
      // fields.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      OfflinePartnersFragment_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      OfflinePartnersFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      OfflinePartnersFragment_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      // OfflinePartnersFragment is the only fragment here that receives a settings provider and a
      // SolidSwallowTracker. Adding either to another fragment needs a matching call in that
      // fragment's injector.
      OfflinePartnersFragment_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class OfflinePartnersFragmentSubcomponentBuilder extends FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.Builder {
    private OfflinePartnersFragment seedInstance;

    @Override
    public FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent build(
        ) {
      // Fails when OfflinePartnersFragment was never seeded.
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

  private final class OnlinePartnersFragmentSubcomponentImpl implements FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent {
    private OnlinePartnersFragmentSubcomponentImpl(OnlinePartnersFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnlinePartnersFragment fragment) {
      injectOnlinePartnersFragment(fragment);
    }

    private OnlinePartnersFragment injectOnlinePartnersFragment(OnlinePartnersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // OnlinePartnersFragment receives only the data provider besides its child injector. It gets
      // no tracking manager, unlike its offline counterpart.
      OnlinePartnersFragment_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      return instance;
    }
  }

  private final class OnlinePartnersFragmentSubcomponentBuilder extends FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.Builder {
    private OnlinePartnersFragment seedInstance;

    @Override
    public FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent build(
        ) {
      // Fails when OnlinePartnersFragment was never seeded.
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

}
