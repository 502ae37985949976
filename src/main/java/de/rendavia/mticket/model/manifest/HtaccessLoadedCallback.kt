package de.rendavia.mticket.model.manifest

/**
 * Receives the stored htaccess entries matching a host and realm.
 */
fun interface HtaccessLoadedCallback {
    fun onHtaccessLoaded(entries: List<SimpleHtaccessStorageEntry>)
}
