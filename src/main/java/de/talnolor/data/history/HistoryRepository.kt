package de.talnolor.data.history

import androidx.lifecycle.LiveData
import de.talnolor.data.Location
import de.talnolor.utils.Revitalizer

/**
 * A HistoryRepository provides [HistoryItem]s of type [T].
 * This can take any form, HistoryItems could be transient or stored in a database as well.
 *
 *
 * Note that #addItems might be used to set selected items into the history. However, this can be done
 * in any implemented way, from treating the items as the "chosen ones" to just ignoring them.
 *
 * @param T The datatype that is returned in the history.
 */
interface HistoryRepository<T> {

    /**
     * Returns the item for the given data, if present.
     * Implementations may add some data to the returned [HistoryItem], such as metadata or
     * timestamps, so this may differ from the data provided as a parameter
     *
     * @param data the data to retrieve e.g. by mapping that data to an id / to match the data.
     * @return the item for the given data, if present, else `null`
     */
    fun getItem(data: T?): HistoryItem<T>?

    /**
     * All items which are present in the repository.
     * Note that this might not contain all values added via [put],
     * this behaviour highly depends on the implementation.
     *
     * The list may be empty if no items are present.
     */
    val items: List<HistoryItem<T>>

    /**
     * A [LiveData] that holds a list of [HistoryItem]s that are present in the
     * repository. (This may be all entries, or an excerpt, this behaviour highly depends on the
     * implementation)
     *
     *
     * When this object is first observed:
     * * The returned data points may be of a no-data-state, which usually indicates "loading" or
     * "not yet loaded"; this does not indicate "no items present".
     * * An update will usually be triggered to refresh the contents of the livedata object from the
     * underlying source (either synchronously if the underlying source is quick to access or
     * asynchronically by notifying observers again once the operation is completed).
     *
     *
     * After that an update is sent out to the returned observable whenever changes take place,
     * either through [put] calls, [another][addItems] [of these][deleteAll] methods or by updates in the underlying data source.
     *
     *
     * Note that a change to an item data point emitted by this LiveData object might not result in
     * another update; this is why it is recommended to create a separate live object using
     * [createLiveItem] for every item value where updates should be signaled.
     */
    val liveItems: LiveData<List<HistoryItem<T>>>

    /**
     * Creates and returns a [LiveData] object for the given item.
     * Continuously listens to upstream updates of that item, assuming such item is present
     * within the history.
     *
     *
     * [data] The data to create the livedata item from
     * [Observers][androidx.lifecycle.Observer] of the result can be considered in an initial
     * state, where the livedata does not yet hold item data, but immediately get notified
     * again once data became known.
     *
     * *Note:* Any active observers must be removed once the data is no longer needed,
     * as this object might be attached to long-living objects and stop listening only during
     * garbage collection.
     *
     *
     * @return LiveData holding the [HistoryItem] for the given [data], if present
     */
    fun createLiveItem(data: T?): LiveData<HistoryItem<T>?>

    /**
     * Adds a collection of [T] to the history.
     * Possible usecases might be [T] from some other screen's history,
     * favorites or a collection of stops from a database table.
     * How these items are treated internally highly depends on the implementation
     *
     * @param items The list of [T]
     */
    fun addItems(items: List<T>)

    /**
     * Inserts a [T] into the history or updates the contents of a [T] with the same key,
     * if it already exists.
     * As described in [LiveData], an update is only emitted via [liveItems] for
     * newly inserted items, while item updates will only be emitted for live items created via
     * [createLiveItem].
     * Note that a successful put result does not necessarily indicate that the item was added (subject to filtering)
     *
     *
     * This calls applies changes to the underlying data source and might involve long-running operations.
     * This also means that changes might only be visible after an asynchronical operation returns. (For example,
     * the database might reject the insertion of a new entry)
     *
     * Returns true if the item was added to the repository. Adding items to the repository might
     * mean different things depending on the actual implementation.
     * Thus, [false] should also be returned when `put(item)` does not lead to a change of
     * the repository data contant. (Such as adding the same item twice)
     *
     * @param data the item to be added.
     * @return `true` if the item was added, `false` if adding was rejected or not possible
     */
    fun put(data: T?): Boolean

    /**
     * Trigger the deletion of a [HistoryItem]'s [T].
     * Note that this call applies changes to the underlying data source and might involve long-running operations.
     *
     * @param data to be removed
     */
    fun delete(data: T?)

    /**
     * Triggers the deletion of all [HistoryItem]s present in the repository.
     * Note that this call applies changes to the underlying data source and might involve long-running operations.
     */
    fun deleteAll()

    /**
     * Contains a recently deleted from the repository - either by using [delete] or [deleteAll].
     *
     *
     * This LiveData object behaves exactly like [liveItems], but any updates to this source
     * will be prohibited while an item is marked as deleted.
     *
     *
     * To restore the last deleted element, call [restoreDeletedItem].
     *
     *
     * To set this LiveData to null and allow further changes, call [finallyRemoveDeletedItem].
     * The previously deleted item then cannot be restored anymore.
     *
     *
     * A [LiveData] that carries an item as long as it's cached for restoration
     */
    val deletedItem: LiveData<HistoryItem<T>>

    /**
     * Restores an item that was marked as deleted and emitted by [deletedItem].
     */
    fun restoreDeletedItem()

    /**
     * Finally removes an item from the deleted state by setting the [deletedItem]
     * LiveData to null. It is then not restorable anymore (See [restoreDeletedItem]).
     */
    fun finallyRemoveDeletedItem()

    /**
     * Extracts all the locations from the markup inside the historyItems
     *
     * @param revitalizer that will extract the locations
     * @return all locations as Locations
     */
    fun extractLocations(revitalizer: Revitalizer<T>): Map<String, Location>

    /**
     * this function applies new location information to the markup in historyItems
     *
     * @param revitalizer    that will revitalize the locations
     * @param updateMap      map containing the locationIds and their related Location.
     * @param versionChanged indicates that we are doing a version update.
     */
    fun applyRevitalizedLocations(revitalizer: Revitalizer<T>, updateMap: Map<String, Location>, versionChanged: Boolean)

    /**
     * Set a history item as favorite
     *
     * @param data whichis the inner data to lookip
     * @param favorite the new value to set
     * @return `true` on success or `false` if the record wasn't found or be persisted in the repository
     */
    fun markAsFavorite(data: T?, favorite: Boolean): Boolean

    /**
     * This should reload the repository from the underlying source.
     */
    fun reload() {}
}
