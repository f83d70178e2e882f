/*
 * Registers PartnersActivity for Dagger's Android injection. A subcomponent for that activity is
 * installed here, and its builder is bound as the activity's injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_PartnersActivity.PartnersActivitySubcomponent.class)
public abstract class ActivityBindingModule_PartnersActivity {

  private ActivityBindingModule_PartnersActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.partners.PartnersActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          PartnersActivitySubcomponent.Builder builder);

  /**
   * Lists no modules, so only the activity and the parent component's bindings are available
   * inside it.
   */
  @dagger.Subcomponent
  public interface PartnersActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.partners.PartnersActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.partners.PartnersActivity> {}
  }
}
