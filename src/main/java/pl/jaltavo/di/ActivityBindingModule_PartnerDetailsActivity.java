/*
 * Wires PartnerDetailsActivity into Dagger injection through its own subcomponent. The
 * subcomponent's builder is placed in the activity-keyed factory map so the dispatching injector
 * can build a subcomponent when the activity is injected.
 */
package pl.jaltavo.di;

@dagger.Module(subcomponents = ActivityBindingModule_PartnerDetailsActivity.PartnerDetailsActivitySubcomponent.class)
public abstract class ActivityBindingModule_PartnerDetailsActivity {

  private ActivityBindingModule_PartnerDetailsActivity() {}

  /**
   * Binding this same key anywhere else creates a duplicate map entry, which Dagger rejects when
   * it validates the graph.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.android.ActivityKey(pl.jaltavo.ui.partners.PartnerDetailsActivity.class)
  abstract dagger.android.AndroidInjector.Factory<? extends android.app.Activity> bindAndroidInjectorFactory(
          PartnerDetailsActivitySubcomponent.Builder builder);

  @dagger.Subcomponent
  public interface PartnerDetailsActivitySubcomponent extends dagger.android.AndroidInjector<pl.jaltavo.ui.partners.PartnerDetailsActivity> {

    @dagger.Subcomponent.Builder
    abstract class Builder extends dagger.android.AndroidInjector.Builder<pl.jaltavo.ui.partners.PartnerDetailsActivity> {}
  }
}
