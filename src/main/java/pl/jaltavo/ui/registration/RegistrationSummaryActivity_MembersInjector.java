/*
 * Supplies a RegistrationSummaryActivity with its dependencies by reading each Provider and
 * assigning the result to a field. injectMembers first fills the fields from the Dagger activity
 * base and from BaseFragmentActivity, then fills the activity's own fields of the same types. As a
 * result, SettingsProvider, DataProvider, TrackingManager and SolidSwallowTracker are each
 * requested twice from their providers. Whether the two requests return the same instance depends
 * on how those providers are scoped.
 */
package pl.jaltavo.ui.registration;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.ui.BaseFragmentActivity_MembersInjector;
import pl.jaltavo.util.IntentHelper;

public final class RegistrationSummaryActivity_MembersInjector implements MembersInjector<RegistrationSummaryActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

    private final Provider<SettingsProvider> mSettingsProvider;

    private final Provider<DataProvider> mDataProvider;

    /**
     * Used only for the base-class field, because the summary activity declares no IntentHelper
     * field of its own.
     */
    private final Provider<IntentHelper> mIntentHelperProvider;

    private final Provider<TrackingManager> mTrackingManagerProvider;

    private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

    /**
     * Only stores the providers, so no dependency is resolved until injectMembers runs.
     */
    public RegistrationSummaryActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider, Provider<IntentHelper> mIntentHelperProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.mSettingsProvider = mSettingsProvider;
        this.mDataProvider = mDataProvider;
        this.mIntentHelperProvider = mIntentHelperProvider;
        this.mTrackingManagerProvider = mTrackingManagerProvider;
        this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;
    }

    /**
     * A static factory equivalent to the constructor that takes the providers in the same order.
     */
    public static MembersInjector<RegistrationSummaryActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider, Provider<IntentHelper> mIntentHelperProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
        return new RegistrationSummaryActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider);
    }

    @Override
    public void injectMembers(RegistrationSummaryActivity instance) {
        // The two fragment injectors come first and fill the fields of the Dagger activity base.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
        BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
        BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
        BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
        BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
        // The activity's own fields hide the base-class fields of the same names, so both sets are
        // filled: base-class code reads its copies and this activity's code reads these.
        injectMSettingsProvider(instance, mSettingsProvider.get());
        injectMDataProvider(instance, mDataProvider.get());
        injectMTrackingManager(instance, mTrackingManagerProvider.get());
        injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    }

    /**
     * Public and static so that any injector can set the field directly, the way this class calls
     * into BaseFragmentActivity_MembersInjector.
     */
    public static void injectMSettingsProvider(RegistrationSummaryActivity instance, SettingsProvider mSettingsProvider) {
        instance.mSettingsProvider = mSettingsProvider;
    }

    public static void injectMDataProvider(RegistrationSummaryActivity instance, DataProvider mDataProvider) {
        instance.mDataProvider = mDataProvider;
    }

    public static void injectMTrackingManager(RegistrationSummaryActivity instance, TrackingManager mTrackingManager) {
        instance.mTrackingManager = mTrackingManager;
    }

    public static void injectMSolidSwallowTracker(RegistrationSummaryActivity instance, SolidSwallowTracker mSolidSwallowTracker) {
        instance.mSolidSwallowTracker = mSolidSwallowTracker;
    }
}
