/*
 * Annotation that Dagger reads as a map key: a provider method marked with it contributes its
 * ViewModel to a map keyed by the given ViewModel class.
 */
package pl.jaltavo.experimental;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * Map key of a view model provider bound into the view model map.
 */
@MapKey
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
