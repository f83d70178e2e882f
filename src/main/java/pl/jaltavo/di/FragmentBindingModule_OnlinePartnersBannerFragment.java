/*
 * Provides the injection wiring for OnlinePartnersBannerFragment. It is registered apart from
 * OnlinePartnersFragment because each fragment class needs its own key and subcomponent.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.partners.OnlinePartnersBannerFragment;

@Module(subcomponents = FragmentBindingModule_OnlinePartnersBannerFragment.OnlinePartnersBannerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_OnlinePartnersBannerFragment {

    /**
     * Never instantiated.
     */
    private FragmentBindingModule_OnlinePartnersBannerFragment() {
    }

    /**
     * The map value is the builder; the subcomponent is only built when create is called with a
     * fragment instance.
     */
    @Binds
    @IntoMap
    @FragmentKey(OnlinePartnersBannerFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OnlinePartnersBannerFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface OnlinePartnersBannerFragmentSubcomponent extends AndroidInjector<OnlinePartnersBannerFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OnlinePartnersBannerFragment> {
        }
    }
}
