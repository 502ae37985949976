package app.core

/**
 * A search whose answers can be stored in, or loaded from, a cache file (the widgets search this
 * way); the modes are the request cache's.
 */
object SearchApi {
    interface SearchCallback {
        fun setCacheMode(cacheMode: RequestCache.Mode, cacheFileName: String)
    }
}
