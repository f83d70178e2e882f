/*
 * Provides the Dagger injection entry for TicketCodeActivity. The module installs a subcomponent
 * for it and exposes the subcomponent's builder as that activity's injector factory.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_TicketCodeActivity.TicketCodeActivitySubcomponent.class)
public abstract class ActivityBindingModule_TicketCodeActivity {

  private ActivityBindingModule_TicketCodeActivity() {}

  /**
   * The entry is looked up by the activity's exact runtime class, so subclasses are not covered by
   * this key.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.coupons.TicketCodeActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          TicketCodeActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface TicketCodeActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.coupons.TicketCodeActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.coupons.TicketCodeActivity> {}
  }
}
