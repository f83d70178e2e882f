/*
 * Registers RegistrationSummaryActivity with Dagger's Android injection. An injection request
 * finds the builder bound here by the activity's class, builds a new subcomponent from it and
 * injects the activity.
 */
package pl.jaltavo.di;

/**
 * Naming the subcomponent here installs it under whichever component includes this module.
 */
@dagger.Module(subcomponents = ActivityBindingModule_RegistrationSummaryActivity.RegistrationSummaryActivitySubcomponent.class)
public abstract class ActivityBindingModule_RegistrationSummaryActivity {

  private ActivityBindingModule_RegistrationSummaryActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.registration.RegistrationSummaryActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          RegistrationSummaryActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface RegistrationSummaryActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.registration.RegistrationSummaryActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.registration.RegistrationSummaryActivity> {}
  }
}
