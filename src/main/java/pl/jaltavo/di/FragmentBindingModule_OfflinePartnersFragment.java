/*
 * Supplies OfflinePartnersFragment with an injector: a subcomponent for the fragment plus a
 * support fragment map entry that yields its builder.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.partners.OfflinePartnersFragment;

@Module(subcomponents = FragmentBindingModule_OfflinePartnersFragment.OfflinePartnersFragmentSubcomponent.class)
public abstract class FragmentBindingModule_OfflinePartnersFragment {

    private FragmentBindingModule_OfflinePartnersFragment() {
    }

    /**
     * Without this entry the dispatching injector would find no factory for
     * OfflinePartnersFragment, and its injection call would fail.
     */
    @Binds
    @IntoMap
    @FragmentKey(OfflinePartnersFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OfflinePartnersFragmentSubcomponent.Builder builder);

    /**
     * Inherits access to every binding in the parent graph.
     */
    @Subcomponent
    public interface OfflinePartnersFragmentSubcomponent extends AndroidInjector<OfflinePartnersFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OfflinePartnersFragment> {
        }
    }
}
