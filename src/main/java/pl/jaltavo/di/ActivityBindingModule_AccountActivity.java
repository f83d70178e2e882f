/*
 * Registers an AndroidInjector subcomponent for AccountActivity under the AccountActivity class
 * key in the map of activity injector factories.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.account.AccountActivity;

@Module(subcomponents = ActivityBindingModule_AccountActivity.AccountActivitySubcomponent.class)
public abstract class ActivityBindingModule_AccountActivity {
  private ActivityBindingModule_AccountActivity() {}

  /**
   * Exposes the subcomponent's Builder as the AndroidInjector.Factory found when that map is
   * queried with AccountActivity.class.
   */
  @Binds
  @IntoMap
  @ActivityKey(AccountActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
      bindAndroidInjectorFactory(AccountActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
    /**
     * The builder receives the activity instance before build(), which makes it available for
     * injection inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountActivity> {}
  }
}
