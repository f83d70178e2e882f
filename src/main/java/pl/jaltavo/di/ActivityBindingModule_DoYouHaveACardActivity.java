/*
 * Registers an injector subcomponent for DoYouHaveACardActivity in the activity-keyed map of
 * injector factories.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.registration.DoYouHaveACardActivity;

@Module(
  subcomponents =
      ActivityBindingModule_DoYouHaveACardActivity.DoYouHaveACardActivitySubcomponent.class
)
public abstract class ActivityBindingModule_DoYouHaveACardActivity {
  private ActivityBindingModule_DoYouHaveACardActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DoYouHaveACardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DoYouHaveACardActivitySubcomponent.Builder builder);

  /**
   * Lists no modules, so every dependency of DoYouHaveACardActivity has to come from the parent
   * component.
   */
  @Subcomponent
  public interface DoYouHaveACardActivitySubcomponent
      extends AndroidInjector<DoYouHaveACardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DoYouHaveACardActivity> {}
  }
}
