package de.rendavia.mticket.helper

/** The build facts the app's manifest carries as <meta-data> (read by getMetaData). */
enum class ManifestMetaDataKey(val key: String) {
    REVISION("de.rendavia.mticket.REVISION"),
    COMMIT_HASH("de.rendavia.mticket.COMMIT_HASH"),
}
