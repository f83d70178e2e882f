/*
 * Makes PAYBACKCityPromotionDetailsActivity injectable. The builder of the subcomponent declared
 * below is bound, under the activity's class, into the map of injector factories that a
 * dispatching injector reads when the activity asks to be injected.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_PAYBACKCityPromotionDetailsActivity.PAYBACKCityPromotionDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_PAYBACKCityPromotionDetailsActivity {

  private ActivityBindingModule_PAYBACKCityPromotionDetailsActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          PAYBACKCityPromotionDetailsActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface PAYBACKCityPromotionDetailsActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity> {

    /**
     * Inherits the seed-then-build flow that puts the activity instance into the subcomponent
     * before the subcomponent is created.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.partners.PAYBACKCityPromotionDetailsActivity> {}
  }
}
