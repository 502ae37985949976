package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.livedata.Event
import java.util.Locale

/**
 * One source of the location search. A new query cancels the running search and starts a new
 * [LocationSearchTask] after [delayMillis] (so fast typing searches once), off the main thread.
 *
 * @param minQueryLength shorter queries give no results, except the empty one when [searchEmptyQuery]
 * @param displayedSeparately the results form a group of their own in the list
 */
abstract class LocationSearchProvider3(
    @JvmField val context: Context,
    private val delayMillis: Int,
    private val minQueryLength: Int,
    @JvmField val displayedSeparately: Boolean,
    private val searchEmptyQuery: Boolean,
) : LocationSearchSource {
    @JvmField
    val results = MutableLiveData<MergingLocationList>()

    @JvmField
    val suggestion = MutableLiveData<CharSequence>()

    @JvmField
    val hasResults: LiveData<Boolean> = results.map { !it.isNullOrEmpty() }

    @JvmField
    val events = MutableLiveData<Event<Signal>>()

    @JvmField
    val loading = MutableLiveData(false)

    private val handler = Handler(Looper.getMainLooper())
    private var query: String? = null
    private var position: GeoPositioning? = null
    private var task: LocationSearchTask? = null
    private var pending: Runnable? = null

    abstract fun createTask(): LocationSearchTask

    override fun setQuery(query: String?) {
        this.query = query
        restart()
    }

    override fun setCurrentPosition(geoPositioning: GeoPositioning?) {
        position = geoPositioning
    }

    override fun reset() {
        cancelSearch()
        results.value = null
    }

    fun setLoading(loading: Boolean) {
        this.loading.postValue(loading)
    }

    private fun cancelSearch() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
        task?.cancel()
        task = null
    }

    private fun restart() {
        cancelSearch()
        val input = query ?: ""
        if (input.length < minQueryLength && !(input.isEmpty() && searchEmptyQuery)) {
            results.value = MergingLocationList()
            return
        }
        val newTask = createTask()
        task = newTask
        val positioning = position
        val start = Runnable { ConcurrencyUtils.runOnBackgroundThread { if (!newTask.isCancelled) newTask.search(input, positioning) } }
        pending = start
        handler.postDelayed(start, delayMillis.toLong())
    }

    /** One search for one query; a cancelled task posts no results. */
    abstract inner class LocationSearchTask {
        @Volatile
        var isCancelled = false
            private set

        fun cancel() {
            isCancelled = true
        }

        abstract fun search(input: String?, positioning: GeoPositioning?)

        fun setLoading(loading: Boolean) = this@LocationSearchProvider3.setLoading(loading)
    }

    companion object {
        /** True when every word of [query] starts a word of [text] (case-insensitive); an empty query matches all. */
        @JvmStatic
        fun matchesQuery(query: String, text: String?): Boolean {
            val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return true
            val textWords = (text ?: return false).lowercase(Locale.getDefault()).split(Regex("[\\s,.-]+"))
            return words.all { word -> textWords.any { it.startsWith(word.lowercase(Locale.getDefault())) } }
        }
    }
}
