/*
 * Lets PAYBACKFirebaseMessagingService be injected: a subcomponent for that service is declared
 * and its builder is bound as the service's injector factory.
 */
package pl.jaltavo.di;

import android.app.Service;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService;

@Module(subcomponents = BroadcastReceiversBindingModule_MFirebaseMessagingService.PAYBACKFirebaseMessagingServiceSubcomponent.class)
public abstract class BroadcastReceiversBindingModule_MFirebaseMessagingService {

    private BroadcastReceiversBindingModule_MFirebaseMessagingService() {
    }

    /**
     * Keyed through ServiceKey, so the entry lands in the Service map rather than the Activity or
     * Fragment maps.
     */
    @Binds
    @IntoMap
    @ServiceKey(PAYBACKFirebaseMessagingService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(PAYBACKFirebaseMessagingServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface PAYBACKFirebaseMessagingServiceSubcomponent extends AndroidInjector<PAYBACKFirebaseMessagingService> {

        /**
         * Inherits seedInstance and build; the seeded service instance becomes available inside
         * this subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PAYBACKFirebaseMessagingService> {
        }
    }
}
