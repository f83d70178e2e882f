/*
 * Declares an injector subcomponent for PaybackService and adds its builder to the
 * service-injector map under the PaybackService class key. This lets dagger.android inject the
 * service by looking up its class.
 */
package pl.jaltavo.di;

import android.app.Service;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.api.PaybackService;

@dagger.Module(subcomponents = ServiceBindingModule_PaybackService.PaybackServiceSubcomponent.class)
public abstract class ServiceBindingModule_PaybackService {
  private ServiceBindingModule_PaybackService() {}

  @Binds
  @IntoMap
  @ServiceKey(PaybackService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(PaybackServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface PaybackServiceSubcomponent extends AndroidInjector<PaybackService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PaybackService> {}
  }
}
