/*
 * Sets up member injection for HomeScreenNewsItemFragment through a dedicated subcomponent whose
 * builder is bound as the fragment's injector factory.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.home.HomeScreenNewsItemFragment;

@Module(subcomponents = FragmentBindingModule_HomeScreenNewsItemFragment.HomeScreenNewsItemFragmentSubcomponent.class)
public abstract class FragmentBindingModule_HomeScreenNewsItemFragment {

    /**
     * Never instantiated; Dagger reads only its annotations.
     */
    private FragmentBindingModule_HomeScreenNewsItemFragment() {
    }

    /**
     * Entry in the support fragment factory map, found by this fragment's class when it asks to be
     * injected.
     */
    @Binds
    @IntoMap
    @FragmentKey(HomeScreenNewsItemFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeScreenNewsItemFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface HomeScreenNewsItemFragmentSubcomponent extends AndroidInjector<HomeScreenNewsItemFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeScreenNewsItemFragment> {
        }
    }
}
