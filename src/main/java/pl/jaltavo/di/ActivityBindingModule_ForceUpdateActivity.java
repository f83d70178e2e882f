/*
 * Binds the injector subcomponent for ForceUpdateActivity into the map of injector factories keyed
 * by activity class.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.ForceUpdateActivity;

@Module(subcomponents = ActivityBindingModule_ForceUpdateActivity.ForceUpdateActivitySubcomponent.class)
public abstract class ActivityBindingModule_ForceUpdateActivity {
  private ActivityBindingModule_ForceUpdateActivity() {}

  /**
   * The map key is matched against the activity's runtime class; only ForceUpdateActivity itself
   * selects this Builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(ForceUpdateActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
      bindAndroidInjectorFactory(ForceUpdateActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ForceUpdateActivitySubcomponent extends AndroidInjector<ForceUpdateActivity> {
    /**
     * The builder takes the ForceUpdateActivity instance before build() and returns the
     * subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForceUpdateActivity> {}
  }
}
