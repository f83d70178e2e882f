package pl.jaltavo.di;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.experimental.PAYBACKViewModelFactory;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.OverflowMenuActivity;
import pl.jaltavo.ui.OverflowMenuActivity_MembersInjector;
import pl.jaltavo.ui.account.AccountActivity;
import pl.jaltavo.ui.account.AccountActivity_MembersInjector;
import pl.jaltavo.ui.account.CardActivity;
import pl.jaltavo.ui.account.CardActivity_MembersInjector;
import pl.jaltavo.ui.coupons.TicketDetailsActivity;
import pl.jaltavo.ui.coupons.TicketDetailsActivity_MembersInjector;
import pl.jaltavo.ui.home.HomeScreenActivity;
import pl.jaltavo.ui.home.HomeScreenActivity_MembersInjector;
import pl.jaltavo.ui.news.NewsListActivity;
import pl.jaltavo.ui.news.NewsListActivity_MembersInjector;
import pl.jaltavo.ui.partners.PartnersActivity;
import pl.jaltavo.ui.partners.PartnersActivity_MembersInjector;
import pl.jaltavo.util.DeviceInfo;
import pl.jaltavo.util.IntentHelper;

/**
 * Dagger-style component: each activity listed here gets a subcomponent Impl/Builder pair that
 * injects it field by field. Adding an activity means adding both classes and injecting every
 * field its own and its base classes declare.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each Provider field is read with get() on every injection. Whether two activities share one
   * instance depends on how each provider is scoped, which this class does not decide.
   */
  private Provider<PAYBACKViewModelFactory> pAYBACKViewModelFactoryProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<DataProvider> dataProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

  private Provider<IntentHelper> intentHelperProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private final class CardActivitySubcomponentImpl implements ActivityBindingModule_CardActivity.CardActivitySubcomponent {
    private CardActivitySubcomponentImpl(CardActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CardActivity activity) {
      injectCardActivity(activity);
    }

    /**
     * Order matters. The DaggerAppCompatActivity fragment injectors go in first, then the
     * BaseFragmentActivity fields, then the CardActivity fields. Calls for a subclass must come
     * after those of its superclass, so a field declared on both gets the subclass's value last.
     */
    private CardActivity injectCardActivity(CardActivity instance) {
      // getDispatchingAndroidInjectorOfFragment2 feeds the support-library fragment injector,
      // while getDispatchingAndroidInjectorOfFragment on the next line feeds the framework one.
      // Swapping them would hand each fragment type the wrong dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The base class fields are filled for every activity, so an activity that never touches
      // them still calls get() on all five of these providers.
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      // Only CardActivity takes the PAYBACKViewModelFactory. No other injector in this class reads
      // pAYBACKViewModelFactoryProvider.
      CardActivity_MembersInjector.injectMViewModelProviderFactory(instance, pAYBACKViewModelFactoryProvider.get());
      // dataProvider.get() is called a second time here for the CardActivity field. With an
      // unscoped provider this field and the base class field on line 59 could hold different
      // objects.
      CardActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      CardActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * The builder holds the activity being injected. build() refuses to run until seedInstance has
   * been called.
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
      // The builder is passed in but the Impl constructor ignores it. The seed serves only to pass
      // the null check above, and inject() takes the activity again as its argument.
      return new CardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CardActivity activity) {
      // checkNotNull rejects a null activity right away, so build() can only see null when
      // seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class AccountActivitySubcomponentImpl implements ActivityBindingModule_AccountActivity.AccountActivitySubcomponent {
    private AccountActivitySubcomponentImpl(AccountActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    /**
     * Same layering as injectCardActivity: the fragment injectors first, then the base class
     * fields, then the AccountActivity fields. The last three calls re-fetch data, tracking and
     * solid-swallow values for fields AccountActivity declares itself.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      AccountActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      AccountActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      AccountActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rules as CardActivitySubcomponentBuilder.
   */
  private final class AccountActivitySubcomponentBuilder extends ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.Builder {
    private AccountActivity seedInstance;

    @Override
    public ActivityBindingModule_AccountActivity.AccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class OverflowMenuActivitySubcomponentImpl implements ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent {
    private OverflowMenuActivitySubcomponentImpl(OverflowMenuActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OverflowMenuActivity activity) {
      injectOverflowMenuActivity(activity);
    }

    /**
     * OverflowMenuActivity redeclares all five base class dependencies. Each provider is queried
     * twice here, once for the base field and once for the subclass field.
     */
    private OverflowMenuActivity injectOverflowMenuActivity(OverflowMenuActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      OverflowMenuActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      OverflowMenuActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      OverflowMenuActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      OverflowMenuActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      OverflowMenuActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rules as CardActivitySubcomponentBuilder.
   */
  private final class OverflowMenuActivitySubcomponentBuilder
      extends ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent.Builder {
    private OverflowMenuActivity seedInstance;

    @Override
    public ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OverflowMenuActivity.class.getCanonicalName() + " must be set");
      }
      return new OverflowMenuActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OverflowMenuActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class PartnersActivitySubcomponentImpl implements ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent {
    private PartnersActivitySubcomponentImpl(PartnersActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PartnersActivity activity) {
      injectPartnersActivity(activity);
    }

    /**
     * PartnersActivity also takes DeviceInfo. Its own injections follow a different order from the
     * other activities, which does not matter because each one writes a separate field.
     */
    private PartnersActivity injectPartnersActivity(PartnersActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      PartnersActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      PartnersActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      PartnersActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      PartnersActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rules as CardActivitySubcomponentBuilder.
   */
  private final class PartnersActivitySubcomponentBuilder extends ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.Builder {
    private PartnersActivity seedInstance;

    @Override
    public ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PartnersActivity.class.getCanonicalName() + " must be set");
      }
      return new PartnersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PartnersActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class NewsListActivitySubcomponentImpl implements ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent {
    private NewsListActivitySubcomponentImpl(NewsListActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewsListActivity activity) {
      injectNewsListActivity(activity);
    }

    /**
     * NewsListActivity redeclares every base dependency and also takes DeviceInfo, so
     * deviceInfoProvider is queried once and the other providers twice.
     */
    private NewsListActivity injectNewsListActivity(NewsListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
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
   * Same seed-then-build rules as CardActivitySubcomponentBuilder.
   */
  private final class NewsListActivitySubcomponentBuilder extends ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent.Builder {
    private NewsListActivity seedInstance;

    @Override
    public ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewsListActivity.class.getCanonicalName() + " must be set");
      }
      return new NewsListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewsListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class HomeScreenActivitySubcomponentImpl implements ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent {
    private HomeScreenActivitySubcomponentImpl(HomeScreenActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeScreenActivity activity) {
      injectHomeScreenActivity(activity);
    }

    /**
     * HomeScreenActivity takes DeviceInfo plus its own settings, data and solid-swallow fields, on
     * top of the base class set.
     */
    private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      HomeScreenActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      HomeScreenActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      HomeScreenActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      HomeScreenActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rules as CardActivitySubcomponentBuilder.
   */
  private final class HomeScreenActivitySubcomponentBuilder extends ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.Builder {
    private HomeScreenActivity seedInstance;

    @Override
    public ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class TicketDetailsActivitySubcomponentImpl implements ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent {
    private TicketDetailsActivitySubcomponentImpl(TicketDetailsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(TicketDetailsActivity activity) {
      injectTicketDetailsActivity(activity);
    }

    /**
     * TicketDetailsActivity takes DeviceInfo plus its own data, tracking and solid-swallow fields,
     * on top of the base class set.
     */
    private TicketDetailsActivity injectTicketDetailsActivity(TicketDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, settingsProvider.get());
      BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, intentHelperProvider.get());
      BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      TicketDetailsActivity_MembersInjector.injectMDeviceInfo(instance, deviceInfoProvider.get());
      TicketDetailsActivity_MembersInjector.injectMDataProvider(instance, dataProvider.get());
      TicketDetailsActivity_MembersInjector.injectMTrackingManager(instance, trackingManagerProvider.get());
      TicketDetailsActivity_MembersInjector.injectMSolidSwallowTracker(instance, solidSwallowTrackerProvider.get());
      return instance;
    }
  }

}
