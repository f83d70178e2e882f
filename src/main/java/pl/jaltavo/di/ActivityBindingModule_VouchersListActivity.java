/*
 * Wires member injection for VouchersListActivity. It declares a subcomponent for that activity
 * and publishes the subcomponent's builder as the activity's injector factory.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.vouchers.VouchersListActivity;

@Module(subcomponents = ActivityBindingModule_VouchersListActivity.VouchersListActivitySubcomponent.class)
public abstract class ActivityBindingModule_VouchersListActivity {

    private ActivityBindingModule_VouchersListActivity() {
    }

    /**
     * Adds the builder to the map keyed by activity class. The dispatching injector consults this
     * map when the activity requests injection.
     */
    @Binds
    @IntoMap
    @ActivityKey(VouchersListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(VouchersListActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface VouchersListActivitySubcomponent extends AndroidInjector<VouchersListActivity> {

        /**
         * Calling create on this builder seeds the activity instance, then builds the subcomponent
         * that injects it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VouchersListActivity> {
        }
    }
}
