/*
 * Makes OrangeActivateCardActivity injectable. The module installs a subcomponent for it and binds
 * that subcomponent's builder, widened to a generic injector factory, into the map keyed by
 * activity class.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_OrangeActivateCardActivity.OrangeActivateCardActivitySubcomponent.class)
public abstract class ActivityBindingModule_OrangeActivateCardActivity {

  private ActivityBindingModule_OrangeActivateCardActivity() {}

  /**
   * No body is needed, because Dagger implements the binding by passing the requested builder
   * straight through as the map value.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.orange.OrangeActivateCardActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          OrangeActivateCardActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface OrangeActivateCardActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.orange.OrangeActivateCardActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.orange.OrangeActivateCardActivity> {}
  }
}
