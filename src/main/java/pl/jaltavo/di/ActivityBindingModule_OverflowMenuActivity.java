/*
 * Hooks OverflowMenuActivity into Dagger's Android injection. It uses a subcomponent installed by
 * this module and a class-keyed map entry that exposes the subcomponent's builder as the
 * activity's injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_OverflowMenuActivity.OverflowMenuActivitySubcomponent.class)
public abstract class ActivityBindingModule_OverflowMenuActivity {

  /**
   * The module is never instantiated, since it only carries abstract binding declarations.
   */
  private ActivityBindingModule_OverflowMenuActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.OverflowMenuActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          OverflowMenuActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface OverflowMenuActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.OverflowMenuActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.OverflowMenuActivity> {}
  }
}
