/*
 * Registers OnlinePromotionDetailsActivity for Dagger injection through a subcomponent for that
 * activity. A class-keyed map entry exposes the subcomponent's builder as the factory the
 * dispatching injector uses for the activity.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_OnlinePromotionDetailsActivity.OnlinePromotionDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_OnlinePromotionDetailsActivity {

  private ActivityBindingModule_OnlinePromotionDetailsActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          OnlinePromotionDetailsActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface OnlinePromotionDetailsActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity> {

    /**
     * The inherited builder seeds the activity instance before building, so the activity itself
     * can be injected inside this subcomponent.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.partners.OnlinePromotionDetailsActivity> {}
  }
}
