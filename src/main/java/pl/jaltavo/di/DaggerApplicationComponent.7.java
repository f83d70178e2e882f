package pl.jaltavo.di;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.orange.OrangeTopUpActivity;
import pl.jaltavo.ui.orange.OrangeTopUpActivity_MembersInjector;
import pl.jaltavo.ui.partners.OnlineProductDetailsActivity;
import pl.jaltavo.ui.partners.OnlineProductDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity;
import pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity;
import pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.PartnerDetailsActivity;
import pl.jaltavo.ui.partners.PartnerDetailsActivity_MembersInjector;
import pl.jaltavo.ui.partners.PartnersMapActivity;
import pl.jaltavo.ui.partners.PartnersMapActivity_MembersInjector;
import pl.jaltavo.util.IntentHelper;

/**
 * Holds one provider per shared dependency, and every activity subcomponent below reads from the
 * same five fields. Each subcomponent calls get() on them for every injection, so whether two
 * activities share an instance depends on how these providers are set up. Those fields must be
 * assigned before any subcomponent injects, because a null field fails with a NullPointerException
 * during inject.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SettingsProvider> settingsProvider;

  private Provider<DataProvider> dataProvider;

  private Provider<IntentHelper> intentHelperProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  /**
   * Subcomponent for one PAYBACKCityPromotionDetailsActivity. It keeps no state of its own.
   * Everything comes from the enclosing component, which is why it is an inner (non-static) class.
   */
  private final class PAYBACKCityPromotionDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_PAYBACKCityPromotionDetailsActivity
          .PAYBACKCityPromotionDetailsActivitySubcomponent {
    /**
     * The builder is accepted but not read. Its only role is the null check in build() that runs
     * before this constructor.
     */
    private PAYBACKCityPromotionDetailsActivitySubcomponentImpl(
        PAYBACKCityPromotionDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PAYBACKCityPromotionDetailsActivity activity) {
      injectPAYBACKCityPromotionDetailsActivity(activity);
    }

    /**
     * Injection order follows the class hierarchy: first the DaggerAppCompatActivity fields, then
     * the BaseFragmentActivity fields, then the fields declared on the activity itself. If the
     * subclass declares a field that hides a base field with the same name, both get set. The
     * subclass steps come last, so they are applied after the base ones.
     */
    private PAYBACKCityPromotionDetailsActivity injectPAYBACKCityPromotionDetailsActivity(
        PAYBACKCityPromotionDetailsActivity instance) {
      // The support and framework fragment injectors come from two different component methods.
      // Swapping them would hand fragments of one kind the dispatcher meant for the other.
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
      // solidSwallowTrackerProvider.get() is called twice here, once for the base class and once
      // for the subclass. The two fields hold the same object only if this provider returns the
      // same instance on every call.
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      PAYBACKCityPromotionDetailsActivity_MembersInjector.injectMSolidSwallowTracker(
          instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      // Returning the instance lets callers chain. inject() ignores the return value.
      return instance;
    }
  }

  /**
   * Collects the activity that the subcomponent is created for. build() refuses to run until
   * seedInstance has been called with a non-null activity.
   */
  private final class PAYBACKCityPromotionDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_PAYBACKCityPromotionDetailsActivity
          .PAYBACKCityPromotionDetailsActivitySubcomponent.Builder {
    private PAYBACKCityPromotionDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_PAYBACKCityPromotionDetailsActivity
        .PAYBACKCityPromotionDetailsActivitySubcomponent
            build() {
      // An unset seed is reported at build time as IllegalStateException, naming the activity
      // class. This catches a missed seedInstance call before any injection happens.
      if (seedInstance == null) {
        throw new IllegalStateException(
            PAYBACKCityPromotionDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new PAYBACKCityPromotionDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PAYBACKCityPromotionDetailsActivity instance) {
      // A null argument is rejected right away by checkNotNull, so seedInstance can never be
      // cleared back to null once set. Calling it again replaces the earlier activity.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one PartnersMapActivity. It gets no state of its own, and all bindings come
   * from the enclosing component.
   */
  private final class PartnersMapActivitySubcomponentImpl
      implements ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent {
    private PartnersMapActivitySubcomponentImpl(
        PartnersMapActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PartnersMapActivity activity) {
      injectPartnersMapActivity(activity);
    }

    /**
     * After the base-class fields, this activity gets its own data provider, tracking manager and
     * tracker, but no settings provider or intent helper. Each get() call is separate, so base and
     * subclass fields match only if the providers return shared instances.
     */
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
   * Builder for the PartnersMapActivity subcomponent. It has the same rule as the other builders:
   * seed first, then build.
   */
  private final class PartnersMapActivitySubcomponentBuilder
      extends ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.Builder {
    private PartnersMapActivity seedInstance;

    @Override
    public ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for one PartnerDetailsActivity. Its only state is the reference to the outer
   * component.
   */
  private final class PartnerDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent {
    private PartnerDetailsActivitySubcomponentImpl(
        PartnerDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PartnerDetailsActivity activity) {
      injectPartnerDetailsActivity(activity);
    }

    /**
     * This activity redeclares four of the five base dependencies: all of them except the settings
     * provider. Each one is fetched again from its provider after the base-class pass.
     */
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
   * Builder for the PartnerDetailsActivity subcomponent. build() throws until a non-null activity
   * has been seeded.
   */
  private final class PartnerDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent
          .Builder {
    private PartnerDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Subcomponent for one OnlinePromotionDetailsActivity. It shares every provider with the
   * enclosing component.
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

    /**
     * Beyond the base-class fields, only the data provider, intent helper and tracker are injected
     * again. This activity's own injector is not given the settings provider or the tracking
     * manager.
     */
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
   * Builder for the OnlinePromotionDetailsActivity subcomponent. A missing seed fails in build(),
   * and a null seed fails in seedInstance().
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
   * Subcomponent for one OnlineProductDetailsActivity. It uses the same wiring pattern as the
   * promotion-details subcomponent.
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

    /**
     * The subclass pass covers the data provider, intent helper and tracker, matching
     * OnlinePromotionDetailsActivity. If a field is added to this activity's injector, a matching
     * step has to go after the base-class calls.
     */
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
   * Builder for the OnlineProductDetailsActivity subcomponent. build() requires that seedInstance
   * was called first.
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
   * Subcomponent for one OrangeTopUpActivity. All dependencies come from the enclosing component's
   * providers.
   */
  private final class OrangeTopUpActivitySubcomponentImpl
      implements ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent {
    private OrangeTopUpActivitySubcomponentImpl(OrangeTopUpActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OrangeTopUpActivity activity) {
      injectOrangeTopUpActivity(activity);
    }

    /**
     * This is the only activity here that injects its own settings provider again. The intent
     * helper is the one base dependency it does not inject a second time.
     */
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
   * Builder for the OrangeTopUpActivity subcomponent. An unseeded build() throws
   * IllegalStateException.
   */
  private final class OrangeTopUpActivitySubcomponentBuilder
      extends ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent.Builder {
    private OrangeTopUpActivity seedInstance;

    @Override
    public ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OrangeTopUpActivity.class.getCanonicalName() + " must be set");
      }
      return new OrangeTopUpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrangeTopUpActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
