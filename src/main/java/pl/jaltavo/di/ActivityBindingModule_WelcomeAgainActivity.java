/*
 * Supplies the injection path for WelcomeAgainActivity: a subcomponent bound to that activity,
 * reachable through an activity-keyed factory entry.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.registration.WelcomeAgainActivity;

@Module(subcomponents = ActivityBindingModule_WelcomeAgainActivity.WelcomeAgainActivitySubcomponent.class)
public abstract class ActivityBindingModule_WelcomeAgainActivity {

    private ActivityBindingModule_WelcomeAgainActivity() {
    }

    /**
     * Needs no body because the builder already implements AndroidInjector.Factory; the map entry
     * just exposes it under the activity class.
     */
    @Binds
    @IntoMap
    @ActivityKey(WelcomeAgainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WelcomeAgainActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface WelcomeAgainActivitySubcomponent extends AndroidInjector<WelcomeAgainActivity> {

        /**
         * Inherits seedInstance and build from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WelcomeAgainActivity> {
        }
    }
}
