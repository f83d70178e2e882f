/*
 * Binds the injector subcomponent for CouponDetailsActivity into the activity-keyed injector
 * factory map.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.coupons.CouponDetailsActivity;

@Module(
  subcomponents =
      ActivityBindingModule_CouponDetailsActivity.CouponDetailsActivitySubcomponent.class
)
public abstract class ActivityBindingModule_CouponDetailsActivity {
  private ActivityBindingModule_CouponDetailsActivity() {}

  /**
   * Maps CouponDetailsActivity.class to the subcomponent Builder, which acts as that activity's
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(CouponDetailsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CouponDetailsActivitySubcomponent.Builder builder);

  /**
   * Declares no modules of its own, so whatever CouponDetailsActivity needs must already be
   * available from the parent component.
   */
  @Subcomponent
  public interface CouponDetailsActivitySubcomponent extends AndroidInjector<CouponDetailsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CouponDetailsActivity> {}
  }
}
