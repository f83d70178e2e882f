/*
 * Lets OnlineProductDetailsActivity be field-injected. The builder of its own subcomponent is
 * bound into the activity-to-factory map, and Dagger's dispatching injector picks it by the
 * activity's runtime class, builds the subcomponent and injects the instance.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_OnlineProductDetailsActivity.OnlineProductDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_OnlineProductDetailsActivity {

  /**
   * The constructor is private because the module holds only abstract binding declarations and is
   * never instantiated.
   */
  private ActivityBindingModule_OnlineProductDetailsActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.partners.OnlineProductDetailsActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          OnlineProductDetailsActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface OnlineProductDetailsActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.partners.OnlineProductDetailsActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.partners.OnlineProductDetailsActivity> {}
  }
}
