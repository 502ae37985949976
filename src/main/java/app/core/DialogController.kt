package app.core

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * The smart review prompt ("rate this app"): counts what the user does ([showState]: 2 is a trip
 * search shown) and asks for a review once enough searches were shown (SMARTREVIEW_MIN_SEARCHES,
 * default 5), until the prompt is dismissed.
 */
class DialogController private constructor(val context: Context) {

    /** Holds a part of a screen that the prompt may cover. */
    interface DialogHolder

    class Rules(private val minSearches: Int) {
        fun isFulfilled(database: Map<String, Int>): Boolean =
            database["dismissed"] != 1 && (database["state2"] ?: 0) >= minSearches
    }

    private val store: PreferenceStore = PrefsStorage.getStoragePrefs("smartreview")

    val rules = Rules(MainConfig.instance.getInt("SMARTREVIEW_MIN_SEARCHES", 5))

    /** The counts so far, or null before the user did anything counted. */
    val database: Map<String, Int>?
        get() = store.keys().associateWith { store[it]?.toIntOrNull() ?: 0 }.takeIf { it.isNotEmpty() }

    fun showState(state: Int) {
        val key = "state$state"
        store.put(key, ((store[key]?.toIntOrNull() ?: 0) + 1).toString())
    }

    fun dismissReview() {
        store.put("dismissed", "1")
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = DialogController(context.applicationContext)

        @JvmStatic
        fun forContext(context: Context) = getInstance(context)
    }
}
