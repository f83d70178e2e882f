/*
 * Top-level singleton graph that injects PaybackApplication. It pulls together the
 * injection-binding modules for activities, fragments and services with the view-model, app and
 * network modules. AndroidSupportInjectionModule declares the keyed factory maps that the
 * per-class entries fill.
 */
package pl.jaltavo.di;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import pl.jaltavo.PaybackApplication;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ActivityBindingModule.class,
        FragmentBindingModule.class,
        ServiceBindingModule.class,
        BroadcastReceiversBindingModule.class,
        ViewModelBindingModule.class,
        AppModule.class,
        NetworkModule.class
})
public interface ApplicationComponent extends AndroidInjector<PaybackApplication> {
    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<PaybackApplication> {
        /**
         * Accepts a prepared AppModule instance, which must be passed before build is called.
         */
        public abstract ApplicationComponent.Builder appModule(AppModule appModule);

        @Override
        public abstract ApplicationComponent build();
    }
}
