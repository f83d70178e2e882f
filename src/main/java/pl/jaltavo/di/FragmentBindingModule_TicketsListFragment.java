/*
 * Registers an injector subcomponent for TicketsListFragment and puts its builder into the
 * fragment-injector map, keyed by that fragment class. A lookup by that class yields the factory
 * for this fragment's injector.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.coupons.TicketsListFragment;

@dagger.Module(subcomponents = FragmentBindingModule_TicketsListFragment.TicketsListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_TicketsListFragment {
  private FragmentBindingModule_TicketsListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(TicketsListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TicketsListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface TicketsListFragmentSubcomponent extends AndroidInjector<TicketsListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TicketsListFragment> {}
  }
}
