/*
 * Makes VoucherBuyConfirmationActivity injectable. The subcomponent declared below is installed by
 * this module, and its builder is bound, under the activity's class, into the map that Dagger's
 * dispatching injector reads when injecting activities.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_VoucherBuyConfirmationActivity.VoucherBuyConfirmationActivitySubcomponent.class)
public abstract class ActivityBindingModule_VoucherBuyConfirmationActivity {

  private ActivityBindingModule_VoucherBuyConfirmationActivity() {}

  /**
   * A duplicate key for this activity elsewhere is rejected when Dagger validates the graph.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          VoucherBuyConfirmationActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface VoucherBuyConfirmationActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.vouchers.VoucherBuyConfirmationActivity> {}
  }
}
