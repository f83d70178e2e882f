/*
 * Provides member injection for PAYBACKFirebaseInstanceIDService. It declares a subcomponent for
 * the service and binds that subcomponent's builder as the service's factory.
 */
package pl.jaltavo.di;

import android.app.Service;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.notifications.push.PAYBACKFirebaseInstanceIDService;

@Module(subcomponents = BroadcastReceiversBindingModule_MFirebaseInstanceIDService.PAYBACKFirebaseInstanceIDServiceSubcomponent.class)
public abstract class BroadcastReceiversBindingModule_MFirebaseInstanceIDService {

    private BroadcastReceiversBindingModule_MFirebaseInstanceIDService() {
    }

    /**
     * Entry in the service-keyed factory map; the dispatching service injector looks it up by the
     * running service's class.
     */
    @Binds
    @IntoMap
    @ServiceKey(PAYBACKFirebaseInstanceIDService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(PAYBACKFirebaseInstanceIDServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface PAYBACKFirebaseInstanceIDServiceSubcomponent extends AndroidInjector<PAYBACKFirebaseInstanceIDService> {

        /**
         * create(service) seeds the instance and builds the subcomponent, which can reach every
         * binding of the parent graph.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PAYBACKFirebaseInstanceIDService> {
        }
    }
}
