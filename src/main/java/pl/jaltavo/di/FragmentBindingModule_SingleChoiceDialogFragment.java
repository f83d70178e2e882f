/*
 * Registers an injector subcomponent for SingleChoiceDialogFragment and adds its builder to the
 * fragment-injector map under that class key. dagger.android can then find the injector for this
 * fragment by its class.
 */
package pl.jaltavo.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import pl.jaltavo.dialogs.SingleChoiceDialogFragment;

@dagger.Module(subcomponents = FragmentBindingModule_SingleChoiceDialogFragment.SingleChoiceDialogFragmentSubcomponent.class)
public abstract class FragmentBindingModule_SingleChoiceDialogFragment {
  /**
   * The private constructor means this holder of abstract bindings is never instantiated.
   */
  private FragmentBindingModule_SingleChoiceDialogFragment() {}

  /**
   * The subcomponent builder itself acts as the AndroidInjector.Factory for this map entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(SingleChoiceDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SingleChoiceDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SingleChoiceDialogFragmentSubcomponent extends AndroidInjector<SingleChoiceDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SingleChoiceDialogFragment> {}
  }
}
