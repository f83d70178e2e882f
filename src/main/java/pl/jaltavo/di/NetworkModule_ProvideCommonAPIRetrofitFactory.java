/*
 * Supplies a Retrofit instance by resolving a Context, an OkHttpClient and a Jackson ObjectMapper
 * from their providers and passing them to NetworkModule.provideCommonAPIRetrofit. get() delegates
 * to the static provideInstance, which resolves the providers and then calls
 * proxyProvideCommonAPIRetrofit. This class keeps no instance of its own, so every get() calls the
 * module method again.
 */
package pl.jaltavo.di;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCommonAPIRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Only stores the providers; none is resolved until get() runs.
   */
  public NetworkModule_ProvideCommonAPIRetrofitFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, contextProvider, clientProvider, mapperProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider, Provider<ObjectMapper> mapperProvider) {
    // Each get() resolves the providers in argument order: context, then client, then mapper.
    return proxyProvideCommonAPIRetrofit(module, contextProvider.get(), clientProvider.get(), mapperProvider.get());
  }

  /**
   * Static constructor for wiring; like the constructor, it resolves nothing.
   */
  public static NetworkModule_ProvideCommonAPIRetrofitFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new NetworkModule_ProvideCommonAPIRetrofitFactory(module, contextProvider, clientProvider, mapperProvider);
  }

  public static Retrofit proxyProvideCommonAPIRetrofit(NetworkModule instance, Context context,
      OkHttpClient client, ObjectMapper mapper) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so a null Retrofit never reaches the code that asked for one.
    return Preconditions.checkNotNull(instance.provideCommonAPIRetrofit(context, client, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
