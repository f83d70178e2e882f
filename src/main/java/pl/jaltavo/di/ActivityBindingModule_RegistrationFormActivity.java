/*
 * Makes RegistrationFormActivity injectable. The module installs a subcomponent for the activity
 * and binds its builder, under the activity's class, as the factory that Dagger's dispatching
 * injector uses.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_RegistrationFormActivity.RegistrationFormActivitySubcomponent.class)
public abstract class ActivityBindingModule_RegistrationFormActivity {

  private ActivityBindingModule_RegistrationFormActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.registration.RegistrationFormActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          RegistrationFormActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface RegistrationFormActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.registration.RegistrationFormActivity> {

    /**
     * The inherited builder seeds the activity into the subcomponent, so the activity can itself
     * be injected into other objects in that graph.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.registration.RegistrationFormActivity> {}
  }
}
