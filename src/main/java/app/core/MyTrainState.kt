package app.core

import de.talnolor.data.Journey

/**
 * "My train": the journey the user follows, kept across starts (as JSON). Null while no train is
 * followed.
 */
object MyTrainState {
    private val store: PreferenceStore by lazy { PrefsStorage.getStoragePrefs("mytrain") }

    @JvmStatic
    var journey: Journey?
        get() = store["journey"]?.let { runCatching { journeyFromJson(it) }.getOrNull() }
        set(value) {
            store.put("journey", value?.let { journeyToJson(it) })
        }
}
