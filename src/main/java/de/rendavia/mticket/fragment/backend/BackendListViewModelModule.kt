package de.rendavia.mticket.fragment.backend

import android.content.Context

/** The backend list's view model, made with the app's context. */
interface BackendListViewModelModule {

    interface BackendListViewModelFactory {
        fun create(context: Context): BackendListViewModel
    }
}
