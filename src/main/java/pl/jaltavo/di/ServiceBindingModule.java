/*
 * Asks dagger.android, through @ContributesAndroidInjector, to create an injector subcomponent for
 * PaybackService.
 */
package pl.jaltavo.di;

import dagger.android.ContributesAndroidInjector;

import pl.jaltavo.api.PaybackService;

@dagger.Module
public abstract class ServiceBindingModule {

    @ContributesAndroidInjector
    abstract PaybackService paybackService();
}
