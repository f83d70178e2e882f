/*
 * Makes AvailableVouchersFragment injectable through the support-library path. It declares a
 * subcomponent for the fragment and binds that subcomponent's builder as its factory.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.vouchers.AvailableVouchersFragment;

@Module(subcomponents = FragmentBindingModule_AvailableVouchersFragment.AvailableVouchersFragmentSubcomponent.class)
public abstract class FragmentBindingModule_AvailableVouchersFragment {

    private FragmentBindingModule_AvailableVouchersFragment() {
    }

    /**
     * This FragmentKey is the support variant, paired with the androidx Fragment, so the entry
     * joins the support fragment map rather than the framework one.
     */
    @Binds
    @IntoMap
    @FragmentKey(AvailableVouchersFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AvailableVouchersFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AvailableVouchersFragmentSubcomponent extends AndroidInjector<AvailableVouchersFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AvailableVouchersFragment> {
        }
    }
}
