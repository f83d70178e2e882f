/*
 * Hooks SpecialActionActivity into Dagger's Android injection with its own subcomponent and a map
 * entry keyed by the activity class. That entry serves the subcomponent's builder as the
 * activity's injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_SpecialActionActivity.SpecialActionActivitySubcomponent.class)
public abstract class ActivityBindingModule_SpecialActionActivity {

  private ActivityBindingModule_SpecialActionActivity() {}

  /**
   * Dagger fills in this abstract method by passing the builder through unchanged.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.news.SpecialActionActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          SpecialActionActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface SpecialActionActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.news.SpecialActionActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.news.SpecialActionActivity> {}
  }
}
