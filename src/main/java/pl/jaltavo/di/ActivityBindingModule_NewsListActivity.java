/*
 * Wires NewsListActivity into Dagger's Android injection. The module installs the subcomponent
 * below and puts its builder in a map of injector factories keyed by the activity class.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_NewsListActivity.NewsListActivitySubcomponent.class)
public abstract class ActivityBindingModule_NewsListActivity {

  private ActivityBindingModule_NewsListActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.news.NewsListActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          NewsListActivitySubcomponent.Builder builder);

  /**
   * Lists no modules, so it supplies only the seeded activity and the bindings inherited from the
   * parent component.
   */
  @dagger.Subcomponent
  public interface NewsListActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.news.NewsListActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.news.NewsListActivity> {}
  }
}
