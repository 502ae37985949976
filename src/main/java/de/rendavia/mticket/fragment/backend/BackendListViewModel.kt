package de.rendavia.mticket.fragment.backend

import android.content.Context
import androidx.lifecycle.ViewModel
import de.rendavia.mticket.backend.BackendManager

/** The configured backends by key, and the choice of the active one. */
class BackendListViewModel(context: Context) : ViewModel() {
    private val appContext: Context = context.applicationContext

    /** The keys of all configured backends, sorted. */
    val backendKeys: List<String>
        get() = BackendManager.getBackendKeys(appContext).sorted()

    val activeBackendKey: String?
        get() = BackendManager.getActiveBackend()?.key

    /** Makes the backend with this key the active one; an unknown key changes nothing. */
    fun selectBackend(key: String): Boolean {
        if (!BackendManager.isBackendKeyValid(appContext, key)) {
            return false
        }
        BackendManager.saveActiveBackend(appContext, BackendManager.getBackend(appContext, key))
        return true
    }
}
