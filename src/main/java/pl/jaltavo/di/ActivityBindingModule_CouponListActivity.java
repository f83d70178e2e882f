/*
 * Registers an injector subcomponent for CouponListActivity, keyed by that class in the map of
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

import pl.jaltavo.ui.coupons.CouponListActivity;

@Module(subcomponents = ActivityBindingModule_CouponListActivity.CouponListActivitySubcomponent.class)
public abstract class ActivityBindingModule_CouponListActivity {
  private ActivityBindingModule_CouponListActivity() {}

  /**
   * The key must match the activity's exact runtime class for this builder to be chosen at
   * injection time.
   */
  @Binds
  @IntoMap
  @ActivityKey(CouponListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity>
      bindAndroidInjectorFactory(CouponListActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CouponListActivitySubcomponent extends AndroidInjector<CouponListActivity> {
    /**
     * Receives the CouponListActivity instance before build(); the built subcomponent then fills
     * that activity's injected members.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CouponListActivity> {}
  }
}
