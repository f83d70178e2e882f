/*
 * Provides the injection entry for OrangeTopUpActivity: one subcomponent for that activity, and
 * one map binding that serves the subcomponent's builder as the activity's injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_OrangeTopUpActivity.OrangeTopUpActivitySubcomponent.class)
public abstract class ActivityBindingModule_OrangeTopUpActivity {

  private ActivityBindingModule_OrangeTopUpActivity() {}

  /**
   * The key is the activity's exact class, so a subclass would need its own entry to be found.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.orange.OrangeTopUpActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          OrangeTopUpActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface OrangeTopUpActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.orange.OrangeTopUpActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.orange.OrangeTopUpActivity> {}
  }
}
