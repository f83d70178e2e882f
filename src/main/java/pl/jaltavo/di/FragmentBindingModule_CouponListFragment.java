/*
 * Gives CouponListFragment its injection subcomponent and publishes the builder under the
 * fragment's class key.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.coupons.CouponListFragment;

@Module(subcomponents = FragmentBindingModule_CouponListFragment.CouponListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_CouponListFragment {

    private FragmentBindingModule_CouponListFragment() {
    }

    /**
     * The builder already implements AndroidInjector.Factory, so this abstract binding just
     * re-exposes it as a map value.
     */
    @Binds
    @IntoMap
    @FragmentKey(CouponListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CouponListFragmentSubcomponent.Builder builder);

    /**
     * Child of the application graph, so the fragment can receive any binding the parent offers.
     */
    @Subcomponent
    public interface CouponListFragmentSubcomponent extends AndroidInjector<CouponListFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CouponListFragment> {
        }
    }
}
