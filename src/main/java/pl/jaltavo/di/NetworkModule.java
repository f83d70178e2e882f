/*
 * Builds the shared HTTP stack. One OkHttpClient and one JSON ObjectMapper, both singletons, feed
 * a single Retrofit whose converter uses that mapper, and the CommonAPIService proxy is created
 * from it. Context is needed only for the endpoint string resource.
 */
package pl.jaltavo.di;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import pl.jaltavo.R;
import pl.jaltavo.experimental.CommonAPIService;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The JSON mapper every JSON gateway uses, and the Retrofit stack of the common API.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    @Named("JSON")
    ObjectMapper provideJsonMapper() {
        return new ObjectMapper();
    }

    /**
     * Retrofit needs a base URL ending in a slash; the endpoint setting has none.
     */
    @Provides
    @Singleton
    Retrofit provideCommonAPIRetrofit(Context context, OkHttpClient client, @Named("JSON") ObjectMapper mapper) {
        // An endpoint ending in /api becomes .../api/, so relative paths are appended after it
        // rather than replacing its last segment.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.ENDPOINT_COMMON_API) + "/")
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();
    }

    @Provides
    @Singleton
    CommonAPIService provideCommonAPIService(Retrofit retrofit) {
        return retrofit.create(CommonAPIService.class);
    }
}
