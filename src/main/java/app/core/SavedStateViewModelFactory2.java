/*
 * Factory that creates a view model from the saved state handle it is given.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import haf.ViewModelImpl;

public interface SavedStateViewModelFactory2<T extends ViewModel> {
    ViewModelImpl create(SavedStateHandle savedStateHandle);
}
