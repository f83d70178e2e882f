/*
 * Connects NewsletterActivity to Dagger's Android injection by pairing a subcomponent for that
 * activity with a map entry. That entry hands out the subcomponent's builder as the activity's
 * injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_NewsletterActivity.NewsletterActivitySubcomponent.class)
public abstract class ActivityBindingModule_NewsletterActivity {

  private ActivityBindingModule_NewsletterActivity() {}

  /**
   * The class key must be unique across all such entries, because a second binding for the same
   * activity is rejected as a duplicate map key.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.newsletters.NewsletterActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          NewsletterActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface NewsletterActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.newsletters.NewsletterActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.newsletters.NewsletterActivity> {}
  }
}
