/*
 * Registers the injector subcomponent for HomeScreenActivity under its class in the activity
 * injector factory map.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.home.HomeScreenActivity;

@Module(subcomponents = ActivityBindingModule_HomeScreenActivity.HomeScreenActivitySubcomponent.class)
public abstract class ActivityBindingModule_HomeScreenActivity {
  private ActivityBindingModule_HomeScreenActivity() {}

  /**
   * When HomeScreenActivity requests injection, its class selects this entry and the Builder
   * creates a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(HomeScreenActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
      bindAndroidInjectorFactory(HomeScreenActivitySubcomponent.Builder builder);

  /**
   * Declares no modules, so the subcomponent can only supply bindings already held by the parent
   * component.
   */
  @Subcomponent
  public interface HomeScreenActivitySubcomponent extends AndroidInjector<HomeScreenActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeScreenActivity> {}
  }
}
