package pl.jaltavo.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.jaltavo.api.PaybackService;
import pl.jaltavo.api.PaybackService_MembersInjector;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.DataSerializer;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.notifications.push.PAYBACKFirebaseInstanceIDService;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService_MembersInjector;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowSender;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.ForceUpdateActivity;
import pl.jaltavo.ui.account.MyAgreementsActivity;
import pl.jaltavo.ui.registration.RegistrationSummaryActivity;
import pl.jaltavo.ui.registration.RegistrationSummaryActivity_MembersInjector;
import pl.jaltavo.ui.vouchers.AvailableVouchersFragment;
import pl.jaltavo.ui.vouchers.AvailableVouchersFragment_MembersInjector;
import pl.jaltavo.ui.vouchers.BoughtVouchersFragment;
import pl.jaltavo.ui.vouchers.BoughtVouchersFragment_MembersInjector;
import pl.jaltavo.ui.vouchers.VouchersListActivity;
import pl.jaltavo.ui.vouchers.VouchersListActivity_MembersInjector;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

/**
 * Dagger component that wires the app's shared dependencies into Android entry points. Each shared
 * dependency is held as a Provider field, and every injection calls get() at that moment. Whether
 * get() returns one shared instance or a fresh one depends on how each provider is built, not on
 * these calls. These fields must be assigned before any subcomponent injects, or the get() calls
 * below throw a NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ObjectMapper> provideJsonMapperProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<DataProvider> dataProvider;

  private Provider<IntentHelper> intentHelperProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<DataSerializer> dataSerializerProvider;

  /**
   * One builder/impl pair exists per injectable Android type. The builder takes the instance being
   * injected, and the impl fills its fields. The same pattern repeats for every fragment, service
   * and activity below.
   */
  private final class BoughtVouchersFragmentSubcomponentBuilder
      extends FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.Builder {
    private BoughtVouchersFragment seedInstance;

    @Override
    public void seedInstance(BoughtVouchersFragment instance) {
      // Rejects null at seeding time so the failure points at the caller, not at the later build()
      // check.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent build() {
      // Guards against build() being called without seedInstance(). The seeded instance is never
      // read afterwards; inject() receives the target again as its own argument.
      if (seedInstance == null) {
        throw new IllegalStateException(BoughtVouchersFragment.class.getCanonicalName() + " must be set");
      }
      return new BoughtVouchersFragmentSubcomponentImpl(this);
    }
  }

  private final class BoughtVouchersFragmentSubcomponentImpl
      implements FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent {
    /**
     * The builder is accepted but not kept. No per-instance state exists, because every dependency
     * comes from the enclosing component.
     */
    private BoughtVouchersFragmentSubcomponentImpl(BoughtVouchersFragmentSubcomponentBuilder builder) {
    }


    @Override
    public void inject(BoughtVouchersFragment instance) {
      injectBoughtVouchersFragment(instance);
    }

    /**
     * Each call resolves its provider afresh, so a fragment injected twice receives whatever the
     * providers hand out on each call. The child fragment injector is set first so that nested
     * fragments can be injected once this fragment attaches children.
     */
    private BoughtVouchersFragment injectBoughtVouchersFragment(BoughtVouchersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BoughtVouchersFragment_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BoughtVouchersFragment_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      return instance;
    }
  }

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
      return new AvailableVouchersFragmentSubcomponentImpl(this);
    }
  }

  private final class AvailableVouchersFragmentSubcomponentImpl
      implements FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent {
    private AvailableVouchersFragmentSubcomponentImpl(AvailableVouchersFragmentSubcomponentBuilder builder) {
    }


    @Override
    public void inject(AvailableVouchersFragment instance) {
      injectAvailableVouchersFragment(instance);
    }

    /**
     * Same shape as the bought-vouchers fragment, with DeviceInfo added. Adding a field to the
     * fragment means adding a matching inject call here, or the field stays null.
     */
    private AvailableVouchersFragment injectAvailableVouchersFragment(AvailableVouchersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      AvailableVouchersFragment_MembersInjector.injectMDeviceInfo(instance, DaggerApplicationComponent.this.deviceInfoProvider.get());
      AvailableVouchersFragment_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      AvailableVouchersFragment_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      return instance;
    }
  }

  /**
   * The builder still has to exist so the framework can resolve a subcomponent for this service
   * type, even though it injects nothing.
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
        throw new IllegalStateException(PAYBACKFirebaseInstanceIDService.class.getCanonicalName() + " must be set");
      }
      return new PAYBACKFirebaseInstanceIDServiceSubcomponentImpl(this);
    }
  }

  private final class PAYBACKFirebaseInstanceIDServiceSubcomponentImpl
      implements BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent {
    private PAYBACKFirebaseInstanceIDServiceSubcomponentImpl(PAYBACKFirebaseInstanceIDServiceSubcomponentBuilder builder) {
    }



    /**
     * Injecting does nothing, because this service declares no injected members. A field added to
     * it stays null until a matching call is placed here.
     */
    @Override
    public void inject(PAYBACKFirebaseInstanceIDService instance) {
    }

  }

  private final class PAYBACKFirebaseMessagingServiceSubcomponentBuilder
      extends BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.Builder {
    private PAYBACKFirebaseMessagingService seedInstance;

    @Override
    public void seedInstance(PAYBACKFirebaseMessagingService instance) {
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

  private final class PAYBACKFirebaseMessagingServiceSubcomponentImpl
      implements BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent {
    private PAYBACKFirebaseMessagingServiceSubcomponentImpl(PAYBACKFirebaseMessagingServiceSubcomponentBuilder builder) {
    }


    @Override
    public void inject(PAYBACKFirebaseMessagingService instance) {
      injectPAYBACKFirebaseMessagingService(instance);
    }

    /**
     * Only SettingsProvider is injected into the messaging service. Anything else it uses must be
     * added here.
     */
    private PAYBACKFirebaseMessagingService injectPAYBACKFirebaseMessagingService(PAYBACKFirebaseMessagingService instance) {
      PAYBACKFirebaseMessagingService_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      return instance;
    }
  }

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
        throw new IllegalStateException(PaybackService.class.getCanonicalName() + " must be set");
      }
      return new PaybackServiceSubcomponentImpl(this);
    }
  }

  private final class PaybackServiceSubcomponentImpl
      implements ServiceBindingModule_PaybackService.PaybackServiceSubcomponent {
    private PaybackServiceSubcomponentImpl(PaybackServiceSubcomponentBuilder builder) {
    }

    /**
     * Builds a new SolidSwallowSender on every call rather than taking one from a component-level
     * provider. Each PaybackService injection therefore gets its own sender, built over the
     * DeviceInfo the provider returns at that moment.
     */
    private SolidSwallowSender getSolidSwallowSender() {
      return new SolidSwallowSender(DaggerApplicationComponent.this.deviceInfoProvider.get());
    }


    @Override
    public void inject(PaybackService instance) {
      injectPaybackService(instance);
    }

    /**
     * The service gets the widest set of dependencies here, including the JSON mapper and the
     * serializer. The order of these calls carries no meaning, since each one sets an independent
     * field. A failure in any provider leaves the earlier fields set and the later ones null.
     */
    private PaybackService injectPaybackService(PaybackService instance) {
      PaybackService_MembersInjector.injectMJsonMapper(instance, DaggerApplicationComponent.this.provideJsonMapperProvider.get());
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
        throw new IllegalStateException(ForceUpdateActivity.class.getCanonicalName() + " must be set");
      }
      return new ForceUpdateActivitySubcomponentImpl(this);
    }
  }

  private final class ForceUpdateActivitySubcomponentImpl
      implements ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent {
    private ForceUpdateActivitySubcomponentImpl(ForceUpdateActivitySubcomponentBuilder builder) {
    }


    @Override
    public void inject(ForceUpdateActivity instance) {
      injectForceUpdateActivity(instance);
    }

    /**
     * Base activity wiring is shared by every activity subcomponent. Two fragment injectors are
     * set: the first, from getDispatchingAndroidInjectorOfFragment2, serves support-library
     * fragments, and the second, from getDispatchingAndroidInjectorOfFragment, serves framework
     * fragments. After those come the five BaseFragmentActivity fields.
     */
    private ForceUpdateActivity injectForceUpdateActivity(ForceUpdateActivity instance) {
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

  private final class RegistrationSummaryActivitySubcomponentImpl
      implements ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent {
    private RegistrationSummaryActivitySubcomponentImpl(RegistrationSummaryActivitySubcomponentBuilder builder) {
    }


    @Override
    public void inject(RegistrationSummaryActivity instance) {
      injectRegistrationSummaryActivity(instance);
    }

    /**
     * Fields are set twice here: once through the BaseFragmentActivity injector and again through
     * this activity's own injector. The activity declares its own fields for the same types, so
     * both copies must be filled. The later calls fetch from the providers again rather than
     * reusing the earlier values.
     */
    private RegistrationSummaryActivity injectRegistrationSummaryActivity(RegistrationSummaryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      RegistrationSummaryActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }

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

  private final class MyAgreementsActivitySubcomponentImpl
      implements ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent {
    private MyAgreementsActivitySubcomponentImpl(MyAgreementsActivitySubcomponentBuilder builder) {
    }


    @Override
    public void inject(MyAgreementsActivity instance) {
      injectMyAgreementsActivity(instance);
    }

    /**
     * This activity adds no fields of its own, so only the base-class wiring applies.
     */
    private MyAgreementsActivity injectMyAgreementsActivity(MyAgreementsActivity instance) {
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
        throw new IllegalStateException(VouchersListActivity.class.getCanonicalName() + " must be set");
      }
      return new VouchersListActivitySubcomponentImpl(this);
    }
  }

  private final class VouchersListActivitySubcomponentImpl
      implements ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent {
    private VouchersListActivitySubcomponentImpl(VouchersListActivitySubcomponentBuilder builder) {
    }


    @Override
    public void inject(VouchersListActivity instance) {
      injectVouchersListActivity(instance);
    }

    /**
     * The base wiring runs first, then this activity's own DataProvider, TrackingManager and
     * SolidSwallowTracker fields, each taken from the provider again. Its vouchers fragments are
     * then injected later through the support fragment injector set at the top.
     */
    private VouchersListActivity injectVouchersListActivity(VouchersListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, DaggerApplicationComponent.this.settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, DaggerApplicationComponent.this.intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      VouchersListActivity_MembersInjector.injectMDataProvider(instance, DaggerApplicationComponent.this.dataProvider.get());
      VouchersListActivity_MembersInjector.injectMTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
      VouchersListActivity_MembersInjector.injectMSolidSwallowTracker(instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
      return instance;
    }
  }
}
