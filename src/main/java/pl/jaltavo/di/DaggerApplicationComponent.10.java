package pl.jaltavo.di;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.jaltavo.PaybackApplication;
import pl.jaltavo.SplashActivity;
import pl.jaltavo.SplashActivity_MembersInjector;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity;
import pl.jaltavo.ui.common.DeepLinkDispatcherActivity_MembersInjector;
import pl.jaltavo.ui.common.TutorialActivity;
import pl.jaltavo.ui.common.TutorialActivity_MembersInjector;
import pl.jaltavo.ui.common.WebBrowserActivity;
import pl.jaltavo.ui.common.WebBrowserActivity_MembersInjector;
import pl.jaltavo.ui.coupons.CouponDetailsActivity;
import pl.jaltavo.ui.coupons.CouponDetailsActivity_MembersInjector;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.ui.registration.BaseLoginActivity_MembersInjector;
import pl.jaltavo.ui.registration.LoginActivity;
import pl.jaltavo.ui.registration.LoginActivity_MembersInjector;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

/**
 * Component that turns the bindings in AppModule and NetworkModule into objects, and hands each
 * activity listed here its dependencies through a per-activity subcomponent. The application-wide
 * providers are fields of this outer class, so every subcomponent draws from the same providers.
 */
public final class DaggerApplicationComponent
  implements ApplicationComponent {

  private final class SplashActivitySubcomponentBuilder
      extends ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBindingModule_SplashActivity.SplashActivitySubcomponent build() {
      // The seed instance is never read after this check, so it is never injected itself. The
      // check only enforces that seedInstance was called before build, and build fails with
      // IllegalStateException otherwise.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      // checkNotNull rejects null at once, so a null activity fails here rather than later in
      // build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Collects the modules and the application instance before the component is created. appModule
   * and seedInstance are required, while networkModule falls back to a default.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private PaybackApplication seedInstance;

    @Override
    public Builder appModule(AppModule appModule) {
      // A null module fails at once, so build can tell "never set" apart from "set".
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // AppModule is required, and no default is made for it here. Leaving it unset stops build
      // with IllegalStateException before any provider exists.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // NetworkModule is made with its no-argument constructor when the caller supplied none.
      // Because of this, no builder method for it is needed here.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // This check comes after the NetworkModule default, so a missing application still fails
      // even when both modules are in place.
      if (seedInstance == null) {
        throw new IllegalStateException(PaybackApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    @Override
    public void seedInstance(PaybackApplication instance) {
      // Holds the application so build can check that it was given. A null argument throws at once
      // instead of being stored.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * These providers are shared by every activity subcomponent below. Each get() call is what the
   * activities receive, so whether two activities share an object depends on how each binding is
   * scoped, not on this class.
   */
  private Provider<DataProvider> dataProvider;
  private Provider<DeviceInfo> deviceInfoProvider;
  private Provider<SettingsProvider> settingsProvider;
  private Provider<IntentHelper> intentHelperProvider;
  private Provider<TrackingManager> trackingManagerProvider;
  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  /**
   * Subcomponent for one WebBrowserActivity. It holds no state of its own and reads the providers
   * of the enclosing component.
   */
  private final class WebBrowserActivitySubcomponentImpl
      implements ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent {

    /**
     * The builder is accepted but nothing is taken from it, because the seed activity is not
     * needed beyond the null check in the builder.
     */
    private WebBrowserActivitySubcomponentImpl(WebBrowserActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(WebBrowserActivity instance) {
      injectWebBrowserActivity(instance);
    }

    /**
     * Order matters: the Dagger fragment injectors come first, then the BaseFragmentActivity
     * fields, then the fields declared on the subclass. Several types are injected twice, once for
     * the base-class field and once for the subclass field, and each pass calls get() separately.
     * Unscoped bindings therefore give the two fields different objects.
     */
    private WebBrowserActivity injectWebBrowserActivity(WebBrowserActivity instance) {
      // Two fragment injectors are set, one for support-library fragments and one for framework
      // fragments. Both must be present, or fragments inside the activity cannot be injected.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      WebBrowserActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      WebBrowserActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      WebBrowserActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      WebBrowserActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      WebBrowserActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the WebBrowserActivity subcomponent, following the same seed-then-build rule as
   * the other activity builders.
   */
  private final class WebBrowserActivitySubcomponentBuilder
      extends ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.Builder {
    private WebBrowserActivity seedInstance;

    @Override
    public ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for TutorialActivity. It injects the base fields, then DeviceInfo,
   * SettingsProvider and SolidSwallowTracker on the subclass.
   */
  private final class TutorialActivitySubcomponentImpl
      implements ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent {

    private TutorialActivitySubcomponentImpl(TutorialActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(TutorialActivity instance) {
      injectTutorialActivity(instance);
    }

    /**
     * The settings provider and the SolidSwallowTracker are each requested twice, once for the
     * base field and once for the TutorialActivity field.
     */
    private TutorialActivity injectTutorialActivity(TutorialActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      TutorialActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      TutorialActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      TutorialActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class TutorialActivitySubcomponentBuilder
      extends ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.Builder {
    private TutorialActivity seedInstance;

    @Override
    public ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for DeepLinkDispatcherActivity. Only DeviceInfo and DataProvider are added on top
   * of the base fields.
   */
  private final class DeepLinkDispatcherActivitySubcomponentImpl
      implements ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent {

    private DeepLinkDispatcherActivitySubcomponentImpl(DeepLinkDispatcherActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(DeepLinkDispatcherActivity instance) {
      injectDeepLinkDispatcherActivity(instance);
    }

    /**
     * The same order applies: fragment injectors, then base fields, then the subclass fields
     * DeviceInfo and DataProvider.
     */
    private DeepLinkDispatcherActivity injectDeepLinkDispatcherActivity(
        DeepLinkDispatcherActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      DeepLinkDispatcherActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      DeepLinkDispatcherActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      return instance;
    }
  }

  private final class DeepLinkDispatcherActivitySubcomponentBuilder
      extends ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.Builder {
    private DeepLinkDispatcherActivity seedInstance;

    @Override
    public ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for LoginActivity, whose class chain has three injectable levels:
   * BaseFragmentActivity, BaseLoginActivity and LoginActivity.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }

    /**
     * DataProvider is requested three times, once for each level in the class chain. The base
     * fields must be set before the subclass fields, matching superclass-first member injection.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Fills the field declared on BaseLoginActivity, the level between the common base and
      // LoginActivity.
      BaseLoginActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      LoginActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      LoginActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      LoginActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      LoginActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class LoginActivitySubcomponentBuilder
      extends ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for CouponDetailsActivity. It sets the same five subclass fields that
   * WebBrowserActivity uses.
   */
  private final class CouponDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent {

    private CouponDetailsActivitySubcomponentImpl(CouponDetailsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CouponDetailsActivity instance) {
      injectCouponDetailsActivity(instance);
    }

    /**
     * Injection goes fragment injectors first, then base fields, then subclass fields. The
     * DataProvider, IntentHelper, TrackingManager and SolidSwallowTracker providers are each
     * called twice.
     */
    private CouponDetailsActivity injectCouponDetailsActivity(CouponDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      CouponDetailsActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      CouponDetailsActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      CouponDetailsActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      CouponDetailsActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      CouponDetailsActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class CouponDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.Builder {
    private CouponDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for SplashActivity. It is built by SplashActivitySubcomponentBuilder above and
   * follows the same pattern.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityBindingModule_SplashActivity.SplashActivitySubcomponent {

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    /**
     * Base fields are injected first, then the SplashActivity fields. The settings, data, tracking
     * and SolidSwallow providers are each requested a second time for the subclass copies.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      SplashActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      SplashActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      SplashActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      SplashActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      SplashActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the TicketDetailsActivity subcomponent. build requires seedInstance to have been
   * set, like the other activity builders.
   */
  private final class TicketDetailsActivitySubcomponentBuilder extends ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.Builder {
    private TicketDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TicketDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new TicketDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TicketDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
