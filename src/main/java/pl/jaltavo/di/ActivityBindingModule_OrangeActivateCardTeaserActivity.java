/*
 * Registers OrangeActivateCardTeaserActivity with Dagger's Android injection. A dispatching
 * injector uses the activity's class to find the builder bound here, builds a new subcomponent
 * from it and injects the activity's fields.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_OrangeActivateCardTeaserActivity.OrangeActivateCardTeaserActivitySubcomponent.class)
public abstract class ActivityBindingModule_OrangeActivateCardTeaserActivity {

  private ActivityBindingModule_OrangeActivateCardTeaserActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          OrangeActivateCardTeaserActivitySubcomponent.Builder builder);

  /**
   * No modules are listed here, so its graph is the seeded activity plus whatever the parent
   * component exposes.
   */
  @dagger.Subcomponent
  public interface OrangeActivateCardTeaserActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.orange.OrangeActivateCardTeaserActivity> {}
  }
}
