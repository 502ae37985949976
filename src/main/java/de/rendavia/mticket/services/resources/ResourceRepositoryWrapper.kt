package de.rendavia.mticket.services.resources

import android.content.Context
import android.graphics.drawable.Drawable
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.utils.CoDispatchers
import java.io.File
import java.io.FileInputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The downloaded shop resources (ResourceWorker stores each under its hash) by their identifier:
 * opened as a stream or decoded as a drawable.
 */
class ResourceRepositoryWrapper(private val context: Context) {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var resourceRepository: ResourceRepository

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    private suspend fun getFile(identifier: String): File? {
        val resource = resourceRepository.getResourceByIdentifier(identifier) ?: return null
        val file = File(FileUtils.getPathForHash(FileUtils.getResourceRoot(context), resource.hash))
        return if (file.exists()) file else null
    }

    /** Opens the resource on the main thread; the listener gets a null stream when it is not downloaded. */
    fun openResourceByKeyAsync(listener: TickeosLibraryInternal.ResourceOpenListener, key: String) {
        CoroutineScope(coDispatchers.main).launch {
            val file = withContext(coDispatchers.io) { getFile(key) }
            if (file == null) {
                listener.onOpen(key, null)
            } else {
                FileInputStream(file).use { listener.onOpen(key, it) }
            }
        }
    }

    suspend fun getDrawableByIdentifier(identifier: String): Drawable? = withContext(coDispatchers.io) {
        getFile(identifier)?.let { Drawable.createFromPath(it.path) }
    }
}
