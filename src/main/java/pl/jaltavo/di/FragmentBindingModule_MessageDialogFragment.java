/*
 * Declares an injection subcomponent for MessageDialogFragment and binds its builder as the
 * fragment-keyed injector factory.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.dialogs.MessageDialogFragment;

@Module(subcomponents = FragmentBindingModule_MessageDialogFragment.MessageDialogFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageDialogFragment {

    private FragmentBindingModule_MessageDialogFragment() {
    }

    /**
     * Goes into the same map as the screen fragments; a dialog fragment is a Fragment, so the
     * support FragmentKey applies.
     */
    @Binds
    @IntoMap
    @FragmentKey(MessageDialogFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MessageDialogFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MessageDialogFragmentSubcomponent extends AndroidInjector<MessageDialogFragment> {

        /**
         * Inherits seedInstance and build; seeding makes the dialog instance available inside the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageDialogFragment> {
        }
    }
}
