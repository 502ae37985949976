package app.core

import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Helper class for map layers to provide map data built from a source [LiveData].
 *
 * The source given by [getSource] gets observed by this component while it is attached.
 * Then gets the [cache] updated, and the [liveData] of this class with the updated content.
 *
 * Implementers of this class should be aware that
 * - only items whose key the [cache] does not contain yet will be fetched
 *
 * Implementers only have to build the [MapDataType]-items themselves.
 * @param BaseObjectType       type of base objects to fetch
 * @param MapDataType          type of items to produce
 */
abstract class LiveMapDataProvider<BaseObjectType: Any, MapDataType: Any>: LiveDataSource<MapDataType> {

    /**
     * Job to collect the given [getSource].
     */
    private var collectJob: Job? = null


    /**
     * Kept so that detach can report every cached item as removed.
     */
    private var removeCallback: ((Set<MapDataType>) -> Unit)? = null

    protected val mutableLiveData: MutableLiveData<Set<MapDataType>> = MutableLiveData()

    /**
     * Main access to the produced items.
     * Gets updated together with the [cache].
     * All items in [cache] will have content here!
     *
     * @see [MutableLiveData.getValue]
     */
    val liveData: LiveData<Set<MapDataType>> = mutableLiveData

    /**
     * Cache map, gets updated with all fetched [BaseObjectType]s and contains their according [MapDataType]s.
     * All cache content will also be in [liveData].
     */
    var cache: Map<CacheEntry, MapDataType> = mapOf()

    @CallSuper
    override fun attach(context: Context, lifecycleOwner: LifecycleOwner, onItemsAdded: (Set<MapDataType>) -> Unit, onItemsRemoved: (Set<MapDataType>) -> Unit) {
        // This is stored before the attachable check, so detach still reports removals even when
        // collection never started.
        removeCallback = onItemsRemoved
        if (!isAttachable())
            return
        // Runs in the owner's lifecycle scope, so collection also stops when that lifecycle is
        // destroyed.
        collectJob = lifecycleOwner.lifecycleScope.launch {
            // Equal consecutive lists are skipped, and a new list cancels any load still in
            // progress.
            getSource().asFlow().distinctUntilChanged().collectLatest { items ->
                loadItems(items, context, onItemsAdded, onItemsRemoved)
            }
        }
    }

    @CallSuper
    override fun detach() {
        // Removal is reported before the cache is cleared, because otherwise the values would
        // already be gone.
        removeCallback?.invoke(cache.values.toSet())
        collectJob?.cancel()
        cache = emptyMap()
    }

    /**
     * Key identifying a base object in the [cache]. Defaults to the base object itself.
     */
    open fun BaseObjectType.keyOf(): Any = this

    /**
     * Additional check if this provider can attach at all.
     * @return if this provider is allowed to attach
     */
    abstract fun isAttachable(): Boolean

    /**
     * Get source to read the base objects to produce the map objects from.
     * @return List of objects to load map object representation for.
     */
    abstract fun getSource(): LiveData<List<BaseObjectType>>

    /**
     * Builds the map items for [items], reusing cached ones, updates the [cache] and [liveData]
     * and reports removed and added items on the main thread.
     */
    private suspend fun loadItems(items: List<BaseObjectType>, context: Context, onAdd: (Set<MapDataType>) -> Unit, onRemove: (Set<MapDataType>) -> Unit) {
        // Keyed by base object. A cached item is reused when an entry with the same key exists,
        // and only otherwise is fetchItem called. Equal base objects in items collapse into one
        // entry.
        val updatedCache = items.associateWith { baseObject ->
            cache[CacheEntry(baseObject, baseObject.keyOf())] ?: fetchItem(baseObject, context) }
        // An old entry counts as removed when no base object of the new map has its key.
        val removedEntries = cache - updatedCache.keys.map { CacheEntry(it, it.keyOf()) }.toSet()
        val addedPort = updatedCache.filterKeys { cache.containsKey(CacheEntry(it, it.keyOf())).not()}
        // A newer list has cancelled this load, so stop here and let a stale result never
        // overwrite the cache or liveData.
        if (!coroutineContext.isActive)
            return
        cache = updatedCache.mapKeys { (baseObject, _) -> CacheEntry(baseObject, baseObject.keyOf()) }
        // postValue may be called from any thread. The callbacks below run on the main thread.
        mutableLiveData.postValue(updatedCache.values.toSet())
        withContext(Dispatchers.Main) {
            onRemove(removedEntries.values.toSet())
            onAdd(addedPort.values.toSet())
        }
    }


    /**
     * Equality and hash use only key, so an entry built from any base object with the same key
     * finds the cached one.
     */
    inner class CacheEntry(val baseObject: BaseObjectType, val key: Any) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                javaClass != other?.javaClass -> false
                else -> key == (other as LiveMapDataProvider<*, *>.CacheEntry).key
            }
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    /**
     * Simply fetch the "map object" for the given [BaseObjectType].
     * @param baseObject the base object to produce the map object representation for
     * @return built map object for the [BaseObjectType].
     */
    abstract suspend fun fetchItem(baseObject: BaseObjectType, context: Context): MapDataType
}
