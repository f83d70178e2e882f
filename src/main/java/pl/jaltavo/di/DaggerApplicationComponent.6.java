package pl.jaltavo.di;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.registration.BaseLoginActivity_MembersInjector;
import pl.jaltavo.ui.registration.CardRegistrationActivity;
import pl.jaltavo.ui.registration.CardRegistrationActivity_MembersInjector;
import pl.jaltavo.ui.registration.CardSelectionActivity;
import pl.jaltavo.ui.registration.CardSelectionActivity_MembersInjector;
import pl.jaltavo.ui.registration.DoYouHaveACardActivity;
import pl.jaltavo.ui.registration.DoYouHaveACardActivity_MembersInjector;
import pl.jaltavo.ui.registration.RegistrationFormActivity;
import pl.jaltavo.ui.registration.RegistrationFormActivity_MembersInjector;
import pl.jaltavo.ui.registration.WelcomeAgainActivity;
import pl.jaltavo.ui.registration.WelcomeAgainActivity_MembersInjector;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity;
import pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity_MembersInjector;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity;
import pl.jaltavo.ui.vouchers.VoucherDetailsActivity_MembersInjector;
import pl.jaltavo.util.IntentHelper;

/**
 * Subcomponent implementations and builders that inject activities, using the dependency
 * providers and fragment injectors of the enclosing component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These five providers are shared by every activity subcomponent below. They must be assigned
   * before any inject call, because each injector dereferences them directly and would throw a
   * NullPointerException on a null field.
   */
  private Provider<SettingsProvider> settingsProvider;

  private Provider<DataProvider> dataProvider;

  private Provider<IntentHelper> intentHelperProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  /**
   * Builder for the VoucherDetailsActivity subcomponent. A non-null activity must be seeded before
   * build(). The seed only gates build(), since the subcomponent constructor reads nothing from
   * the builder.
   */
  private final class VoucherDetailsActivitySubcomponentBuilder
      extends ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.Builder {
    private VoucherDetailsActivity seedInstance;

    @Override
    public ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent build() {
      // This rejects a build() call that comes before seedInstance(). The message names the
      // activity class that was never supplied.
      if (seedInstance == null) {
        throw new IllegalStateException(
            VoucherDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new VoucherDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VoucherDetailsActivity activity) {
      // checkNotNull turns a null activity into an immediate exception, so a null seed can never
      // reach build(). Seeding again replaces the earlier activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract as the other builders: seed a non-null VoucherBuyConfirmationActivity first,
   * then call build().
   */
  private final class VoucherBuyConfirmationActivitySubcomponentBuilder
      extends ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.Builder {
    private VoucherBuyConfirmationActivity seedInstance;

    @Override
    public ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent
        build() {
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
   * Same contract as the other builders: seed a non-null WelcomeAgainActivity first, then call
   * build().
   */
  private final class WelcomeAgainActivitySubcomponentBuilder
      extends ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.Builder {
    private WelcomeAgainActivity seedInstance;

    @Override
    public ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Same contract as the other builders: seed a non-null RegistrationFormActivity first, then call
   * build().
   */
  private final class RegistrationFormActivitySubcomponentBuilder
      extends ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.Builder {
    private RegistrationFormActivity seedInstance;

    @Override
    public ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Same contract as the other builders: seed a non-null DoYouHaveACardActivity first, then call
   * build().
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
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract as the other builders: seed a non-null CardSelectionActivity first, then call
   * build().
   */
  private final class CardSelectionActivitySubcomponentBuilder
      extends ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.Builder {
    private CardSelectionActivity seedInstance;

    @Override
    public ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent build() {
      if (seedInstance == null) {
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
   * Same contract as the other builders: seed a non-null CardRegistrationActivity first, then call
   * build().
   */
  private final class CardRegistrationActivitySubcomponentBuilder
      extends ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.Builder {
    private CardRegistrationActivity seedInstance;

    @Override
    public ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent
        build() {
      if (seedInstance == null) {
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
   * Subcomponent with no state of its own. Every dependency comes from the enclosing component's
   * providers, so the builder argument is accepted but not kept.
   */
  private final class VoucherDetailsActivitySubcomponentImpl
      implements ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent {
    private VoucherDetailsActivitySubcomponentImpl(
        VoucherDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(VoucherDetailsActivity activity) {
      injectVoucherDetailsActivity(activity);
    }

    /**
     * Injection runs from the top of the class hierarchy down. The DaggerAppCompatActivity fields
     * are set first, then the BaseFragmentActivity fields, then VoucherDetailsActivity's own
     * fields. Any new superclass field must follow this same order. The instance is returned so
     * that the call can be chained.
     */
    private VoucherDetailsActivity injectVoucherDetailsActivity(VoucherDetailsActivity instance) {
      // The "2" accessor feeds the support-fragment injector and the other accessor feeds the
      // framework-fragment injector. Swapping the two would hand each fragment kind the wrong
      // dispatcher.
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
      // VoucherDetailsActivity declares its own mDataProvider, mTrackingManager and
      // mSolidSwallowTracker, separate from the base-class fields of the same name. Both sets must
      // be filled. Each get() call is separate, so whether the two fields share one object depends
      // on how the provider is bound.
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

  private final class VoucherBuyConfirmationActivitySubcomponentImpl
      implements ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent {
    private VoucherBuyConfirmationActivitySubcomponentImpl(
        VoucherBuyConfirmationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(VoucherBuyConfirmationActivity activity) {
      injectVoucherBuyConfirmationActivity(activity);
    }

    /**
     * Injection runs superclass first, then subclass. This activity repeats four base dependencies
     * in its own fields, and each is fetched with its own get() call.
     */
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
      // These fields are the activity's own copies of settings, data and tracking dependencies.
      // They are filled after the BaseFragmentActivity versions.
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

  private final class WelcomeAgainActivitySubcomponentImpl
      implements ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent {
    private WelcomeAgainActivitySubcomponentImpl(WelcomeAgainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(WelcomeAgainActivity activity) {
      injectWelcomeAgainActivity(activity);
    }

    /**
     * Injection runs superclass first. WelcomeAgainActivity adds only its own
     * mSolidSwallowTracker.
     */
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
      // This is a second field distinct from the base-class tracker. Without this line it stays
      // unset even though the base field is filled.
      WelcomeAgainActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class RegistrationFormActivitySubcomponentImpl
      implements ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent {
    private RegistrationFormActivitySubcomponentImpl(
        RegistrationFormActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RegistrationFormActivity activity) {
      injectRegistrationFormActivity(activity);
    }

    /**
     * Injection runs superclass first. After that come the activity's own data, tracking and
     * SolidSwallow fields.
     */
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
      // These are the subclass fields that shadow base-class names. Each one gets its own provider
      // get() call.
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

  private final class DoYouHaveACardActivitySubcomponentImpl
      implements ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent {
    private DoYouHaveACardActivitySubcomponentImpl(
        DoYouHaveACardActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DoYouHaveACardActivity activity) {
      injectDoYouHaveACardActivity(activity);
    }

    /**
     * Injection runs superclass first. DoYouHaveACardActivity adds only its own
     * mSolidSwallowTracker.
     */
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
      // This is the subclass tracker field. It is filled separately from the base-class one set
      // just above.
      DoYouHaveACardActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class CardSelectionActivitySubcomponentImpl
      implements ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent {
    private CardSelectionActivitySubcomponentImpl(
        CardSelectionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CardSelectionActivity activity) {
      injectCardSelectionActivity(activity);
    }

    /**
     * Injection runs superclass first. CardSelectionActivity then adds its own data provider,
     * intent helper and SolidSwallow tracker.
     */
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
      // mIntentHelper is injected here at subclass level as well as in BaseFragmentActivity.
      CardSelectionActivity_MembersInjector.injectMIntentHelper(
          instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      CardSelectionActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  private final class CardRegistrationActivitySubcomponentImpl
      implements ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent {
    private CardRegistrationActivitySubcomponentImpl(
        CardRegistrationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CardRegistrationActivity activity) {
      injectCardRegistrationActivity(activity);
    }

    /**
     * The order follows the class chain: DaggerAppCompatActivity, then BaseFragmentActivity, then
     * BaseLoginActivity, then CardRegistrationActivity. The BaseLoginActivity step must stay
     * between the base and subclass steps.
     */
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
      // BaseLoginActivity contributes its own mDataProvider field. It is set after the
      // BaseFragmentActivity fields and before the fields of CardRegistrationActivity.
      BaseLoginActivity_MembersInjector.injectMDataProvider(
          instance, DaggerApplicationComponent.this.dataProvider.get());
      // CardRegistrationActivity's own tracker field is filled last.
      CardRegistrationActivity_MembersInjector.injectMSolidSwallowTracker(
          instance,
          DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }
}
