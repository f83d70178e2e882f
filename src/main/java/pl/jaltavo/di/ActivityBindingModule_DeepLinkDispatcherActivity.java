/*
 * Adds the injector subcomponent for DeepLinkDispatcherActivity to the map of injector factories
 * keyed by activity class.
 */
package pl.jaltavo.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import pl.jaltavo.ui.common.DeepLinkDispatcherActivity;

@Module(
  subcomponents =
      ActivityBindingModule_DeepLinkDispatcherActivity.DeepLinkDispatcherActivitySubcomponent.class
)
public abstract class ActivityBindingModule_DeepLinkDispatcherActivity {
  /**
   * The private constructor prevents instances; the class only carries annotations and one
   * abstract binding.
   */
  private ActivityBindingModule_DeepLinkDispatcherActivity() {}

  /**
   * Lookup with DeepLinkDispatcherActivity.class returns this Builder, which creates the
   * subcomponent used to inject the activity.
   */
  @Binds
  @IntoMap
  @ActivityKey(DeepLinkDispatcherActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DeepLinkDispatcherActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DeepLinkDispatcherActivitySubcomponent
      extends AndroidInjector<DeepLinkDispatcherActivity> {
    /**
     * The builder is given the activity instance before build(), which makes that instance
     * injectable inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeepLinkDispatcherActivity> {}
  }
}
