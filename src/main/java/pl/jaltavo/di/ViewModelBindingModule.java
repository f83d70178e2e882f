/*
 * Adds CardViewModel to the ViewModel map under its class key and exposes PAYBACKViewModelFactory
 * as the ViewModelProvider.Factory. Both are then available for injection.
 */
package pl.jaltavo.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import pl.jaltavo.experimental.PAYBACKViewModelFactory;
import pl.jaltavo.experimental.ViewModelKey;
import pl.jaltavo.ui.account.CardViewModel;

@dagger.Module
abstract class ViewModelBindingModule {

    @Binds
    @IntoMap
    @ViewModelKey(CardViewModel.class)
    abstract ViewModel bindUserViewModel(CardViewModel cardViewModel);

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(PAYBACKViewModelFactory factory);
}
