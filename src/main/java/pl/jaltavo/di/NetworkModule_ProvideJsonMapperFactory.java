/*
 * Supplies the Jackson ObjectMapper by calling NetworkModule.provideJsonMapper, which takes no
 * inputs. Every get() calls that method again, since this class keeps no instance.
 */
package pl.jaltavo.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideJsonMapperFactory implements Factory<ObjectMapper> {
  private final NetworkModule module;

  public NetworkModule_ProvideJsonMapperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideInstance(module);
  }

  public static ObjectMapper provideInstance(NetworkModule module) {
    return proxyProvideJsonMapper(module);
  }

  public static NetworkModule_ProvideJsonMapperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideJsonMapperFactory(module);
  }

  public static ObjectMapper proxyProvideJsonMapper(NetworkModule instance) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideJsonMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
