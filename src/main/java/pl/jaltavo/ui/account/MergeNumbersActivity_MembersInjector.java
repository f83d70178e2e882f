/*
 * Fills the injectable fields of a MergeNumbersActivity from seven Providers supplied at
 * construction. injectMembers first hands the two fragment injectors to the
 * DaggerAppCompatActivity helpers and the five app services to the BaseFragmentActivity helpers.
 * It then sets three of those services again on fields the activity declares itself. Every field
 * gets its own get() call, so the data provider, tracking manager and SolidSwallow tracker are
 * each requested twice per injection. Whether both requests return the same object depends on how
 * those Providers are scoped.
 */
package pl.jaltavo.ui.account;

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

public final class MergeNumbersActivity_MembersInjector implements MembersInjector<MergeNumbersActivity> {

    /**
     * The Providers are stored without being resolved, so no dependency is obtained until
     * injectMembers runs.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<SettingsProvider> mSettingsProvider;
    private final Provider<DataProvider> mDataProvider;
    private final Provider<IntentHelper> mIntentHelperProvider;
    private final Provider<TrackingManager> mTrackingManagerProvider;
    private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

    public MergeNumbersActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<SettingsProvider> mSettingsProvider,
            Provider<DataProvider> mDataProvider,
            Provider<IntentHelper> mIntentHelperProvider,
            Provider<TrackingManager> mTrackingManagerProvider,
            Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.mSettingsProvider = mSettingsProvider;
        this.mDataProvider = mDataProvider;
        this.mIntentHelperProvider = mIntentHelperProvider;
        this.mTrackingManagerProvider = mTrackingManagerProvider;
        this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;
    }

    /**
     * Static factory that passes its seven Providers to the constructor in the same order.
     */
    public static MembersInjector<MergeNumbersActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<SettingsProvider> mSettingsProvider,
            Provider<DataProvider> mDataProvider,
            Provider<IntentHelper> mIntentHelperProvider,
            Provider<TrackingManager> mTrackingManagerProvider,
            Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {
        return new MergeNumbersActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                mSettingsProvider,
                mDataProvider,
                mIntentHelperProvider,
                mTrackingManagerProvider,
                mSolidSwallowTrackerProvider);
    }

    @Override
    public void injectMembers(MergeNumbersActivity instance) {
        // Fields of the superclass chain are set first, and the activity's own fields are set
        // last.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());
        BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());
        BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());
        BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());
        BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());

        // These calls ask the same Providers again instead of reusing the values passed to the
        // base-class setters above. The two fields match only when a Provider returns one shared
        // instance.
        injectMDataProvider(instance, mDataProvider.get());
        injectMTrackingManager(instance, mTrackingManagerProvider.get());
        injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());
    }

    /**
     * Static, so other injector code can set this one field without creating an instance of this
     * class. It writes straight to the activity field, which therefore has to be visible from this
     * package.
     */
    public static void injectMDataProvider(MergeNumbersActivity instance, DataProvider mDataProvider) {
        instance.mDataProvider = mDataProvider;
    }

    public static void injectMTrackingManager(MergeNumbersActivity instance, TrackingManager mTrackingManager) {
        instance.mTrackingManager = mTrackingManager;
    }

    public static void injectMSolidSwallowTracker(MergeNumbersActivity instance, SolidSwallowTracker mSolidSwallowTracker) {
        instance.mSolidSwallowTracker = mSolidSwallowTracker;
    }
}
