/*
 * Makes SplashActivity injectable by binding its subcomponent's builder into the map of injector
 * factories, keyed by activity class, that Dagger's dispatching injector reads.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_SplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBindingModule_SplashActivity {

  private ActivityBindingModule_SplashActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.SplashActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          SplashActivitySubcomponent.Builder builder);

  /**
   * Has no modules of its own, so it relies on the parent component's bindings.
   */
  @dagger.Subcomponent
  public interface SplashActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.SplashActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.SplashActivity> {}
  }
}
