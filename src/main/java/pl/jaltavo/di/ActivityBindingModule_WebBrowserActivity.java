/*
 * Gives WebBrowserActivity its own injection subcomponent and exposes that subcomponent's builder
 * as the factory used for the activity.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.common.WebBrowserActivity;

@Module(subcomponents = ActivityBindingModule_WebBrowserActivity.WebBrowserActivitySubcomponent.class)
public abstract class ActivityBindingModule_WebBrowserActivity {

    /**
     * Never instantiated; only its annotations are read.
     */
    private ActivityBindingModule_WebBrowserActivity() {
    }

    /**
     * Keyed by WebBrowserActivity.class. Without this entry the dispatching injector has no
     * factory, and injecting the activity fails.
     */
    @Binds
    @IntoMap
    @ActivityKey(WebBrowserActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WebBrowserActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface WebBrowserActivitySubcomponent extends AndroidInjector<WebBrowserActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WebBrowserActivity> {
        }
    }
}
