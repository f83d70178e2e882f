/*
 * Binds the injector subcomponent for MergeNumbersActivity into the activity-keyed injector
 * factory map.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.account.MergeNumbersActivity;

@Module(
  subcomponents =
      ActivityBindingModule_MergeNumbersActivity.MergeNumbersActivitySubcomponent.class
)
public abstract class ActivityBindingModule_MergeNumbersActivity {
  /**
   * The private constructor keeps this module from being instantiated; it only holds an abstract
   * binding.
   */
  private ActivityBindingModule_MergeNumbersActivity() {}

  /**
   * Lookup by MergeNumbersActivity.class yields this Builder, which builds the subcomponent used
   * to inject that activity.
   */
  @Binds
  @IntoMap
  @ActivityKey(MergeNumbersActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MergeNumbersActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MergeNumbersActivitySubcomponent extends AndroidInjector<MergeNumbersActivity> {
    /**
     * Receives the activity instance before build(), which makes it available for injection inside
     * the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MergeNumbersActivity> {}
  }
}
