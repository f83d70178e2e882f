/*
 * Sets up injection for HomeScreenVouchersItemFragment. The module's name follows the contributing
 * method mHomeScreenVouchersItemFragment, while the binding key is the fragment class itself.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.home.HomeScreenVouchersItemFragment;

@Module(subcomponents = FragmentBindingModule_MHomeScreenVouchersItemFragment.HomeScreenVouchersItemFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MHomeScreenVouchersItemFragment {

    private FragmentBindingModule_MHomeScreenVouchersItemFragment() {
    }

    /**
     * Binds the subcomponent builder as the factory stored under that fragment key.
     */
    @Binds
    @IntoMap
    @FragmentKey(HomeScreenVouchersItemFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeScreenVouchersItemFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface HomeScreenVouchersItemFragmentSubcomponent extends AndroidInjector<HomeScreenVouchersItemFragment> {

        /**
         * create(fragment) seeds the fragment and builds the subcomponent that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeScreenVouchersItemFragment> {
        }
    }
}
