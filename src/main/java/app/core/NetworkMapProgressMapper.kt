/*
 * Turns a WorkManager WorkInfo list into download progress for each map and sets it on the shared
 * MediatorLiveData. Only unfinished work with a map-download tag counts, and the first entry for
 * each map name wins.
 */
package app.core

import androidx.lifecycle.MediatorLiveData
import androidx.work.WorkInfo

private const val MAPDOWNLOAD_WORK_TAG_PREFIX: String = "de.talnolor.work.NETWORKMAP_DOWNLOAD: "
private const val PROGRESS_KEY: String = "de.talnolor.maps.NetworkMapJobService.PROGRESS"

class NetworkMapProgressMapper(
    private val progressData: MediatorLiveData<Map<String, Int>>
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        val list = (it as List<WorkInfo>)
        // LinkedHashMap keeps the maps in the order they first appear in the list.
        val newState = LinkedHashMap<String, Int>()
        for (info in list) {
            val tag: String? = info.tags.firstOrNull { it.startsWith(MAPDOWNLOAD_WORK_TAG_PREFIX) }
            // The tag already starts with the prefix, so this gives the rest, e.g. the prefix
            // followed by X yields X.
            val mapName = tag?.substringAfter(MAPDOWNLOAD_WORK_TAG_PREFIX, tag)

            if (mapName != null && !info.state.isFinished && !newState.containsKey(mapName)) {
                // -1 if no progress has been reported yet
                newState[mapName] = info.progress.getInt(PROGRESS_KEY, -1)
            }
        }
        // Setting value must happen on the main thread; with no running downloads an empty map is
        // set.
        progressData.value = newState
        return Unit
    }
}
