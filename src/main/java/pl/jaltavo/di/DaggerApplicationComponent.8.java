package pl.jaltavo.di;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.ui.account.MergeNumbersActivity;
import pl.jaltavo.ui.account.MergeNumbersActivity_MembersInjector;
import pl.jaltavo.ui.coupons.CouponListActivity;
import pl.jaltavo.ui.coupons.CouponListActivity_MembersInjector;
import pl.jaltavo.ui.coupons.TicketCodeActivity;
import pl.jaltavo.ui.coupons.TicketCodeActivity_MembersInjector;
import pl.jaltavo.ui.news.SpecialActionActivity;
import pl.jaltavo.ui.news.SpecialActionActivity_MembersInjector;
import pl.jaltavo.ui.newsletters.NewsletterActivity;
import pl.jaltavo.ui.newsletters.NewsletterActivity_MembersInjector;
import pl.jaltavo.ui.orange.OrangeActivateCardActivity;
import pl.jaltavo.ui.orange.OrangeActivateCardActivity_MembersInjector;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity;
import pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity_MembersInjector;
import pl.jaltavo.util.IntentHelper;

/**
 * Each activity gets a subcomponent and builder pair. All of them share the five providers below,
 * so a binding change there affects every activity at once.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * These providers must be assigned before any subcomponent injects. Otherwise every get() call
     * below fails with NullPointerException.
     */
    private Provider<SettingsProvider> settingsProvider;

    private Provider<DataProvider> dataProvider;

    private Provider<IntentHelper> intentHelperProvider;

    private Provider<TrackingManager> trackingManagerProvider;

    private Provider<SolidSwallowTracker> solidSwallowTrackerProvider;

    /**
     * Subcomponent for CouponListActivity. It reads the outer component's providers on every
     * inject call, so it holds no state of its own.
     */
    private final class CouponListActivitySubcomponentImpl implements ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent {
        /**
         * The builder is accepted but not read, because the seeded activity is not needed to
         * satisfy any binding. Its only role is the null check in build().
         */
        private CouponListActivitySubcomponentImpl(CouponListActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(CouponListActivity activity) {
            // The activity passed in is filled in place, and the returned reference is dropped.
            injectCouponListActivity(activity);
        }

        /**
         * Every assignment runs on each call, so injecting the same activity twice overwrites all
         * its members with new get() results.
         */
        private CouponListActivity injectCouponListActivity(CouponListActivity instance) {
            // Fragment injectors go in first, before any app-level member, so the activity's
            // fragment injection is wired even if a later get() throws.
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            // Base-class members are set before the subclass's own members. Reordering is harmless
            // only while no injector method reads another member.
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
            // The subclass declares its own settings, data, tracking and swallow-tracker members,
            // so these are set separately from the base-class ones above. Each value comes from a
            // fresh get() call, so whether base and subclass hold the same object depends on how
            // each provider is bound.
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
     * Builder for the coupon list subcomponent. seedInstance must be called with a non-null
     * activity before build().
     */
    private final class CouponListActivitySubcomponentBuilder extends ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.Builder {
        private CouponListActivity seedInstance;

        @Override
        public ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent build() {
            // build() refuses to run until seedInstance has been called, so a subcomponent never
            // exists without its activity. The check throws IllegalStateException naming the
            // activity class.
            if (seedInstance == null) {
                throw new IllegalStateException(CouponListActivity.class.getCanonicalName() + " must be set");
            }
            return new CouponListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CouponListActivity instance) {
            // A null activity fails here at once with NullPointerException, so build() can only
            // ever see an unset field, never one that was set to null.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for MergeNumbersActivity. It holds no state and pulls each value from the outer
     * providers at inject time.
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
            // The subclass re-injects data, tracking and swallow tracker, but not settings or the
            // intent helper. Those two are reachable only through the base-class members.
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
     * Builder for the merge-numbers subcomponent. It follows the same seed-then-build rule as the
     * others.
     */
    private final class MergeNumbersActivitySubcomponentBuilder extends ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.Builder {
        private MergeNumbersActivity seedInstance;

        @Override
        public ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent build() {
            // This throws IllegalStateException if build() runs before seedInstance.
            if (seedInstance == null) {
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
     * Subcomponent for NewsletterActivity. It holds no state and pulls each value from the outer
     * providers at inject time.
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
            // Only data and swallow tracker are re-injected at subclass level. Tracking, settings
            // and the intent helper come solely from the base-class members.
            NewsletterActivity_MembersInjector.injectMDataProvider(
                    instance, DaggerApplicationComponent.this.dataProvider.get());
            NewsletterActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the newsletter subcomponent. build() needs a seeded, non-null activity.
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
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent for OrangeActivateCardActivity. It holds no state and reads the outer providers
     * at inject time.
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
            // The subclass members are set in the order settings, tracking, data, swallow tracker,
            // unlike the other activities. Nothing here depends on that order.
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
     * Builder for the card activation subcomponent. build() needs a seeded, non-null activity.
     */
    private final class OrangeActivateCardActivitySubcomponentBuilder extends ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent.Builder {
        private OrangeActivateCardActivity seedInstance;

        @Override
        public ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent build() {
            if (seedInstance == null) {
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
     * Subcomponent for OrangeActivateCardTeaserActivity. It holds no state and reads the outer
     * providers at inject time.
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
            // Only settings and swallow tracker are re-injected here. Data, tracking and the
            // intent helper exist only as base-class members.
            OrangeActivateCardTeaserActivity_MembersInjector.injectMSettingsProvider(
                    instance, DaggerApplicationComponent.this.settingsProvider.get());
            OrangeActivateCardTeaserActivity_MembersInjector.injectMSolidSwallowTracker(
                    instance, DaggerApplicationComponent.this.solidSwallowTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Builder for the teaser subcomponent. build() needs a seeded, non-null activity.
     */
    private final class OrangeActivateCardTeaserActivitySubcomponentBuilder extends ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent.Builder {
        private OrangeActivateCardTeaserActivity seedInstance;

        @Override
        public ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent build() {
            if (seedInstance == null) {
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
     * Subcomponent for SpecialActionActivity. It holds no state and reads the outer providers at
     * inject time.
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
            // The intent helper is injected a second time at subclass level here, which no other
            // activity in this class does.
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
     * Builder for the special action subcomponent. build() needs a seeded, non-null activity.
     */
    private final class SpecialActionActivitySubcomponentBuilder extends ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.Builder {
        private SpecialActionActivity seedInstance;

        @Override
        public ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent build() {
            if (seedInstance == null) {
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
     * Subcomponent for TicketCodeActivity. It holds no state and reads the outer providers at
     * inject time.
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
            // The subclass re-injects data, tracking and swallow tracker; settings and the intent
            // helper come only from the base class.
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
     * Builder for the ticket code subcomponent. build() needs a seeded, non-null activity.
     */
    private final class TicketCodeActivitySubcomponentBuilder extends ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.Builder {
        private TicketCodeActivity seedInstance;

        @Override
        public ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(TicketCodeActivity.class.getCanonicalName() + " must be set");
            }
            return new TicketCodeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TicketCodeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }
}
