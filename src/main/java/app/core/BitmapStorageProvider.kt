package app.core

/**
 * Hands out the app's bitmap storage: the same files-dir [BitmapCache] that the stores of
 * [PrefsStorage] use, so ids given by one can be read and removed by the other.
 */
object BitmapStorageProvider {
    @JvmStatic
    fun getBitmapStorage(): BitmapCache = PrefsStorage.createStore()
}
