/*
 * Binds the injector subcomponent for CardActivity into the activity-keyed map of injector
 * factories.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.account.CardActivity;

@Module(subcomponents = ActivityBindingModule_CardActivity.CardActivitySubcomponent.class)
public abstract class ActivityBindingModule_CardActivity {
  /**
   * The private constructor keeps this holder of abstract bindings from being instantiated.
   */
  private ActivityBindingModule_CardActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
      bindAndroidInjectorFactory(CardActivitySubcomponent.Builder builder);

  /**
   * Injects the members of the CardActivity handed to it; it declares no modules, so every
   * dependency comes from the parent component.
   */
  @Subcomponent
  public interface CardActivitySubcomponent extends AndroidInjector<CardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardActivity> {}
  }
}
