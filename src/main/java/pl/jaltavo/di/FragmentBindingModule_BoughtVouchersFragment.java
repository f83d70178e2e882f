/*
 * Registers an injector for BoughtVouchersFragment: a subcomponent bound to that fragment and a
 * map entry pointing at its builder.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.vouchers.BoughtVouchersFragment;

@Module(subcomponents = FragmentBindingModule_BoughtVouchersFragment.BoughtVouchersFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BoughtVouchersFragment {

    private FragmentBindingModule_BoughtVouchersFragment() {
    }

    /**
     * Looked up by the fragment's class when it requests injection; a missing entry makes that
     * request fail.
     */
    @Binds
    @IntoMap
    @FragmentKey(BoughtVouchersFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BoughtVouchersFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface BoughtVouchersFragmentSubcomponent extends AndroidInjector<BoughtVouchersFragment> {

        /**
         * create(fragment) seeds the instance, then build returns the injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BoughtVouchersFragment> {
        }
    }
}
