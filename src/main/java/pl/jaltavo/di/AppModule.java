/*
 * A Dagger module built with the running application instance. Both bindings are singletons
 * returning that same object, so every injected Context and Application is the application itself.
 */
package pl.jaltavo.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import pl.jaltavo.PaybackApplication;

/**
 * Hands the application to the graph, as the Context most classes take and as the Application the
 * tracking manager takes.
 */
@Module
public class AppModule {

    private final PaybackApplication mApplication;

    public AppModule(PaybackApplication application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }
}
