/*
 * Adds an injector subcomponent for CardSelectionActivity to the map of injector factories keyed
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

import pl.jaltavo.ui.registration.CardSelectionActivity;

@Module(subcomponents = ActivityBindingModule_CardSelectionActivity.CardSelectionActivitySubcomponent.class)
public abstract class ActivityBindingModule_CardSelectionActivity {
  private ActivityBindingModule_CardSelectionActivity() {}

  /**
   * When a CardSelectionActivity asks for injection, its class selects this entry and the bound
   * Builder creates the subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(CardSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
      bindAndroidInjectorFactory(CardSelectionActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CardSelectionActivitySubcomponent
      extends AndroidInjector<CardSelectionActivity> {
    /**
     * The builder is seeded with the activity instance, so that instance can be injected within
     * the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardSelectionActivity> {}
  }
}
