package app.core;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The view-model factories that screens are handed: one is made per screen (its saved-state owner
 * and default arguments).
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public interface Factory {
        ViewModelProvider.Factory create(SavedStateRegistryOwner owner, Bundle defaultArgs);
    }
}
