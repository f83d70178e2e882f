/*
 * Registers TicketDetailsActivity for Dagger injection via its own subcomponent. The
 * subcomponent's builder sits in the class-keyed factory map and is used to build a subcomponent
 * when the activity is injected.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_TicketDetailsActivity.TicketDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_TicketDetailsActivity {

  /**
   * Prevents instantiation of a module that holds only declarations.
   */
  private ActivityBindingModule_TicketDetailsActivity() {}

  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.coupons.TicketDetailsActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          TicketDetailsActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface TicketDetailsActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.coupons.TicketDetailsActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.coupons.TicketDetailsActivity> {}
  }
}
