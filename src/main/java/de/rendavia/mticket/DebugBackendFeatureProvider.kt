/*
 * Declares debug operations that save, load, reset and delete a stored host and port for a
 * backend. Save, load and reset each report a Boolean result. It also exports matching names from
 * a fragment.
 */
package de.rendavia.mticket

import android.content.Context
import androidx.fragment.app.Fragment
import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.backend.structure.Port

interface DebugBackendFeatureProvider {
    fun savePersistentData(
        context: Context?,
        backend: Backend?,
        host: String?,
        port: Port?
    ): Boolean
    fun loadPersistentData(context: Context?, backend: Backend?): Boolean
    fun resetPersistentData(context: Context, backend: Backend?): Boolean
    fun exportMatchingNames(fragment: Fragment?)
    fun deletePersistentData(context: Context)
}
