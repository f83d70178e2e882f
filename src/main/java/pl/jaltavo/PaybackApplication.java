/*
 * Order matters here. Logging is planted first so that injection and startup can log, and the
 * injected fields are used only after super.onCreate has set them.
 */
package pl.jaltavo;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.data.UpgradeMigrations;
import pl.jaltavo.di.AppModule;
import pl.jaltavo.di.DaggerApplicationComponent;
import pl.jaltavo.tracking.TrackingManager;
import pl.jaltavo.tracking.solidswallow.ForegroundDetector;
import timber.log.Timber;

/**
 * The application: builds the Dagger graph, injects itself, then starts what runs once per process.
 */
public class PaybackApplication extends DaggerApplication {

    @Inject ForegroundDetector mForegroundDetector;
    @Inject UpgradeMigrations mUpgradeMigrations;
    @Inject DataProvider mDataProvider;
    @Inject TrackingManager mTrackingManager;

    @Override
    public void onCreate() {
        Timber.plant(new Timber.DebugTree());
        // DaggerApplication.onCreate injects the fields above.
        super.onCreate();
        // Registered during application startup, so the detector receives the lifecycle callbacks
        // of every activity that starts after it.
        registerActivityLifecycleCallbacks(mForegroundDetector);
        mUpgradeMigrations.handle();
        mTrackingManager.applicationOnCreate(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the component with a module holding this application, so the Context and
        // Application bindings resolve to this instance.
        return DaggerApplicationComponent.builder().appModule(new AppModule(this)).create(this);
    }
}
