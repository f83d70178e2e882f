/*
 * Makes RegistrationFormPersonalDataConsentDialogFragment injectable. It declares a subcomponent
 * for that dialog fragment and binds the subcomponent's builder as the factory stored under the
 * fragment's class.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.dialogs.RegistrationFormPersonalDataConsentDialogFragment;

@Module(subcomponents = FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment.RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.class)
public abstract class FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment {

    private FragmentBindingModule_RegistrationFormPersonalDataConsentDialogFragment() {
    }

    /**
     * The key must be exactly this fragment class, so that the dispatching injector can find the
     * factory when the dialog asks to be injected.
     */
    @Binds
    @IntoMap
    @FragmentKey(RegistrationFormPersonalDataConsentDialogFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegistrationFormPersonalDataConsentDialogFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RegistrationFormPersonalDataConsentDialogFragmentSubcomponent extends AndroidInjector<RegistrationFormPersonalDataConsentDialogFragment> {

        /**
         * create(dialog) seeds the dialog instance and builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegistrationFormPersonalDataConsentDialogFragment> {
        }
    }
}
