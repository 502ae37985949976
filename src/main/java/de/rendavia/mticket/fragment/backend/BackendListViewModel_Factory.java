package de.rendavia.mticket.fragment.backend;

import android.content.Context;

/**
 * Builds a BackendListViewModel for the given context; it takes no injected dependencies.
 */
public final class BackendListViewModel_Factory {
    public BackendListViewModel get(Context context) {
        return newInstance(context);
    }

    public static BackendListViewModel_Factory create() {
        return new BackendListViewModel_Factory();
    }

    public static BackendListViewModel newInstance(Context context) {
        return new BackendListViewModel(context);
    }
}
