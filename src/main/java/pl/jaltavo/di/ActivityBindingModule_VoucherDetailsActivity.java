/*
 * Registers VoucherDetailsActivity with Dagger's Android injection through its own subcomponent
 * and a class-keyed map binding that hands the subcomponent's builder out as the activity's
 * injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_VoucherDetailsActivity.VoucherDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_VoucherDetailsActivity {

  private ActivityBindingModule_VoucherDetailsActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.vouchers.VoucherDetailsActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          VoucherDetailsActivitySubcomponent.Builder builder);

  /**
   * No modules are listed, so its graph holds the seeded activity and whatever the parent
   * component provides.
   */
  @dagger.Subcomponent
  public interface VoucherDetailsActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.vouchers.VoucherDetailsActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.vouchers.VoucherDetailsActivity> {}
  }
}
