/*
 * Wires TutorialActivity into Dagger's Android injection by pairing a subcomponent for the
 * activity with a map binding that exposes the subcomponent's builder as the activity's injector
 * factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_TutorialActivity.TutorialActivitySubcomponent.class)
public abstract class ActivityBindingModule_TutorialActivity {

  private ActivityBindingModule_TutorialActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.common.TutorialActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          TutorialActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface TutorialActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.common.TutorialActivity> {

    /**
     * Seeds the activity into the subcomponent before it is built, so the activity instance is
     * bound inside that graph.
     */
    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.common.TutorialActivity> {}
  }
}
