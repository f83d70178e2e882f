/*
 * Wires injection for OnlinePartnersFragment through a subcomponent declared here and a keyed map
 * binding to its builder.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.partners.OnlinePartnersFragment;

@Module(subcomponents = FragmentBindingModule_OnlinePartnersFragment.OnlinePartnersFragmentSubcomponent.class)
public abstract class FragmentBindingModule_OnlinePartnersFragment {

    /**
     * Only annotations are read; no instance is ever made.
     */
    private FragmentBindingModule_OnlinePartnersFragment() {
    }

    /**
     * Looked up by OnlinePartnersFragment.class when the fragment requests injection.
     */
    @Binds
    @IntoMap
    @FragmentKey(OnlinePartnersFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OnlinePartnersFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface OnlinePartnersFragmentSubcomponent extends AndroidInjector<OnlinePartnersFragment> {

        /**
         * create(fragment) calls seedInstance, then build, returning the injector for that
         * fragment.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OnlinePartnersFragment> {
        }
    }
}
