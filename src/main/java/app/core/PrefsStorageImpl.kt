package app.core

import android.content.Context

/**
 * What PrefsStorage.initStorage keeps: the application context the stores are opened with.
 */
class PrefsStorageImpl(context: Context) : EmptyMarker2 {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
