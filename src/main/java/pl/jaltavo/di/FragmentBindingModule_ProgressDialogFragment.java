/*
 * Gives ProgressDialogFragment member injection through its own subcomponent, exposed as an
 * injector factory in the support fragment map.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.dialogs.ProgressDialogFragment;

@Module(subcomponents = FragmentBindingModule_ProgressDialogFragment.ProgressDialogFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ProgressDialogFragment {

    private FragmentBindingModule_ProgressDialogFragment() {
    }

    /**
     * Abstract because the builder already is an AndroidInjector.Factory; Dagger only needs to
     * know which key to store it under.
     */
    @Binds
    @IntoMap
    @FragmentKey(ProgressDialogFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProgressDialogFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ProgressDialogFragmentSubcomponent extends AndroidInjector<ProgressDialogFragment> {

        /**
         * Inherits seedInstance and build from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProgressDialogFragment> {
        }
    }
}
