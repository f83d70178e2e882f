/*
 * Connects PartnersMapActivity to Dagger injection by binding the builder of its subcomponent into
 * the class-keyed map. The dispatching injector consults that map for each activity it injects.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_PartnersMapActivity.PartnersMapActivitySubcomponent.class)
public abstract class ActivityBindingModule_PartnersMapActivity {

  private ActivityBindingModule_PartnersMapActivity() {}

  /**
   * The wildcard return type lets builders for different activities share one map value type.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.partners.PartnersMapActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          PartnersMapActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface PartnersMapActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.partners.PartnersMapActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.partners.PartnersMapActivity> {}
  }
}
