/*
 * Fills SpecialActionActivity's injected fields from seven Dagger providers. injectMembers first
 * sets the fields inherited from the support activity and from BaseFragmentActivity, then sets the
 * activity's own three fields. The data, intent-helper and tracker providers are each asked twice,
 * once for the base field and once for the subclass field, so an unscoped binding could give the
 * two fields different instances. The static inject methods let each of the three own fields be
 * set on its own.
 */
package pl.jaltavo.ui.news;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.SettingsProvider;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.SolidSwallowTracker;
import pl.jaltavo.util.IntentHelper;

public final class SpecialActionActivity_MembersInjector implements MembersInjector<SpecialActionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<SettingsProvider> mSettingsProvider;

  private final Provider<DataProvider> mDataProvider;

  private final Provider<IntentHelper> mIntentHelperProvider;

  private final Provider<TrackingManager> mTrackingManagerProvider;

  private final Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider;

  /**
   * Only stores the providers; no instance is obtained until injectMembers calls get.
   */
  public SpecialActionActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider, Provider<IntentHelper> mIntentHelperProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {  
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;  
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;  
    this.mSettingsProvider = mSettingsProvider;  
    this.mDataProvider = mDataProvider;  
    this.mIntentHelperProvider = mIntentHelperProvider;  
    this.mTrackingManagerProvider = mTrackingManagerProvider;  
    this.mSolidSwallowTrackerProvider = mSolidSwallowTrackerProvider;  
  }

  /**
   * Static factory with the same seven providers in the same order as the constructor.
   */
  public static MembersInjector<SpecialActionActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<SettingsProvider> mSettingsProvider, Provider<DataProvider> mDataProvider, Provider<IntentHelper> mIntentHelperProvider, Provider<TrackingManager> mTrackingManagerProvider, Provider<SolidSwallowTracker> mSolidSwallowTrackerProvider) {  
      return new SpecialActionActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mSettingsProvider, mDataProvider, mIntentHelperProvider, mTrackingManagerProvider, mSolidSwallowTrackerProvider);
  }


  @Override
  public void injectMembers(SpecialActionActivity instance) {  
    // Inherited fields are set first, using the injectors of the superclasses.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());  
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());  
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMSettingsProvider(instance, mSettingsProvider.get());  
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMDataProvider(instance, mDataProvider.get());  
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMIntentHelper(instance, mIntentHelperProvider.get());  
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMTrackingManager(instance, mTrackingManagerProvider.get());  
    pl.jaltavo.ui.BaseFragmentActivity_MembersInjector.injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());  
    // The activity's own fields are set after the base-class fields, each with a fresh get from
    // the same provider.
    injectMDataProvider(instance, mDataProvider.get());  
    injectMIntentHelper(instance, mIntentHelperProvider.get());  
    injectMSolidSwallowTracker(instance, mSolidSwallowTrackerProvider.get());  
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the same
   * package as the activity.
   */
  public static void injectMDataProvider(SpecialActionActivity instance, DataProvider mDataProvider) {
    instance.mDataProvider = mDataProvider;
  }

  public static void injectMIntentHelper(SpecialActionActivity instance, IntentHelper mIntentHelper) {
    instance.mIntentHelper = mIntentHelper;
  }

  public static void injectMSolidSwallowTracker(SpecialActionActivity instance, SolidSwallowTracker mSolidSwallowTracker) {
    instance.mSolidSwallowTracker = mSolidSwallowTracker;
  }
}
