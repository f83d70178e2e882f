/*
 * Registers the injector subcomponent for CardRegistrationActivity in the map of activity injector
 * factories, keyed by its class.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.registration.CardRegistrationActivity;

@Module(
  subcomponents =
      ActivityBindingModule_CardRegistrationActivity.CardRegistrationActivitySubcomponent.class
)
public abstract class ActivityBindingModule_CardRegistrationActivity {
  private ActivityBindingModule_CardRegistrationActivity() {}

  /**
   * The map key must equal the activity's runtime class, so a subclass of CardRegistrationActivity
   * would not find this entry.
   */
  @Binds
  @IntoMap
  @ActivityKey(CardRegistrationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CardRegistrationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CardRegistrationActivitySubcomponent
      extends AndroidInjector<CardRegistrationActivity> {
    /**
     * The builder takes the CardRegistrationActivity instance before build() and creates the
     * subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CardRegistrationActivity> {}
  }
}
