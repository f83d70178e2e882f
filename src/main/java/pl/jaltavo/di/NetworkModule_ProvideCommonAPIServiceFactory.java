/*
 * Supplies CommonAPIService by taking a Retrofit from its provider and passing it to
 * NetworkModule.provideCommonAPIService. get() resolves the provider and invokes the module method
 * on every call, because nothing is cached here.
 */
package pl.jaltavo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.jaltavo.experimental.CommonAPIService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCommonAPIServiceFactory implements Factory<CommonAPIService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCommonAPIServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonAPIService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CommonAPIService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched lazily, at the moment a service is requested, not when the factory
    // is created.
    return proxyProvideCommonAPIService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCommonAPIServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCommonAPIServiceFactory(module, retrofitProvider);
  }

  public static CommonAPIService proxyProvideCommonAPIService(NetworkModule instance,
      Retrofit retrofit) {
    // A null return from the module method is turned into a NullPointerException carrying this
    // message, rather than being handed on.
    return Preconditions.checkNotNull(instance.provideCommonAPIService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
