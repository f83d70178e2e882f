/*
 * Registers an injector subcomponent for MyAgreementsActivity, keyed by its class in the map of
 * activity injector factories.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.account.MyAgreementsActivity;

@Module(
  subcomponents =
      ActivityBindingModule_MyAgreementsActivity.MyAgreementsActivitySubcomponent.class
)
public abstract class ActivityBindingModule_MyAgreementsActivity {
  private ActivityBindingModule_MyAgreementsActivity() {}

  /**
   * The key must equal the activity's runtime class, so only MyAgreementsActivity itself resolves
   * to this Builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(MyAgreementsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MyAgreementsActivitySubcomponent.Builder builder);

  /**
   * Lists no modules, so MyAgreementsActivity's dependencies must all come from the parent
   * component.
   */
  @Subcomponent
  public interface MyAgreementsActivitySubcomponent extends AndroidInjector<MyAgreementsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyAgreementsActivity> {}
  }
}
