package app.core2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Makes the view model its provider gives; each screen asks it for its own view model class.
 */
public final class ViewModelFactory<VM> implements ViewModelProvider.Factory {
    private final Provider<VM> viewModelProvider;

    @Inject
    public ViewModelFactory(Provider<VM> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) viewModelProvider.get();
    }
}
