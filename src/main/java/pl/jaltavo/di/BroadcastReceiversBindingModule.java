/*
 * Requests injectors for the two Firebase push service classes; for each annotated method Dagger
 * creates a subcomponent and a service-keyed factory binding. Nothing calls these methods; only
 * their return types count.
 */
package pl.jaltavo.di;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import pl.jaltavo.notifications.push.PAYBACKFirebaseInstanceIDService;
import pl.jaltavo.notifications.push.PAYBACKFirebaseMessagingService;

@Module
public abstract class BroadcastReceiversBindingModule {

    @ContributesAndroidInjector
    abstract PAYBACKFirebaseMessagingService mFirebaseMessagingService();

    @ContributesAndroidInjector
    abstract PAYBACKFirebaseInstanceIDService mFirebaseInstanceIDService();
}
