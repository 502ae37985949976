/*
 * Backs an editor for one favorite location. The original candidate is kept apart from an editable
 * copy held in LiveData. Every setter replaces that copy with a modified `copy(...)`, and the
 * alias, name, quick-access, completeness and station flags are derived from it by mapper objects.
 * `saveAsFavorite` checks the edited copy for duplicates and for the quick-access limit, then
 * marks it in the history and replaces the original. Failures go out as one-shot message events
 * and success as a saved event. The nested factory builds the model from a Bundle.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.core.IconSelector.IconWrapper
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.data.history.getSmartLocationCandidate
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

open class FavoriteLocationViewModel(
    original: SmartLocationCandidate,
    val quickAccess: Boolean = false
) : ViewModel() {
    //vars
    private var candidate = original
    /**
     * Edits only ever change this copy. `candidate` keeps the last saved state until
     * `saveAsFavorite` succeeds.
     */
    private val candidateData = MutableLiveData(SmartLocationCandidateImpl(candidate))
    val candidateSource: LiveData<SmartLocationCandidateImpl> = candidateData

    val aliasData = candidateSource.map(AliasMapper)
    val quickAccessData = candidateSource.map(QuickAccessMapper)
    val nameData = candidateSource.map(NameMapper)
    /**
     * The default of 0 turns `preferredStationsData` off for every candidate.
     */
    val maxPreferredStations = MainConfig.instance.getInt("LOCATION_MAX_PREFERRED_STATIONS", 0)
    /**
     * This is read once at construction. Only `saveAsFavorite` and `deleteFavorite` change it
     * afterwards.
     */
    var isFavorite = History.isFavorite(candidate.location)

    //properties
    val importContactEnabled = quickAccess && MainConfig.instance.getBoolean("TAKEMETHERE_IMPORT_CONTACT_ENABLED", false)
    val completeData = candidateSource.map(CompleteMapper)
    val favoriteDialogEnabled =
        MainConfig.instance.isTakeMeThereEnabled && MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)
    /**
     * This is an inner class because it reads the model's `maxPreferredStations`.
     */
    val preferredStationsData = candidateSource.map(StationFilter())

    // "events", emitting a message to be shown to the user
    private val messageEvents = MutableLiveData<Event<Text>>()
    val messageSource = messageEvents

    // "event", signalling if the candidate has been saved as favorite
    private val savedEvents = MutableLiveData<Event<Unit>>()
    val savedEventsSource = savedEvents

    init {
        // In quick-access mode, a candidate that is not yet quick access gets a timestamp at once,
        // so the flag shows as on from the start.
        if (quickAccess && candidateSource.value?.isQuickAccess != true)
            setQuickAccess(true)
    }

    private inner class StationFilter : Function1<SmartLocationCandidate, Boolean> {
        override fun invoke(candidate: SmartLocationCandidate): Boolean =
            maxPreferredStations > 0 && candidate.location != null && candidate.location?.type != Location.TYP_STATION
    }

    fun saveAsFavorite() {
        val location = candidateData.value?.toSmartLocation() ?: return

        when {
            // The duplicate check only applies when the location was changed. Re-saving the same
            // location never counts as a duplicate of itself.
            location.location != candidate.location && History.isFavorite(location) -> {
                messageEvents.setEvent(
                    Text.FromResource(R.string.haf_location_favorite_duplicate_location)
                )
                return
            }
            exceedsFavoriteCount(location) -> {
                val count = getFavoriteCount()
                // The count is passed both as the plural quantity and as the format argument.
                messageEvents.setEvent(
                    Text.FromPlurals(R.plurals.haf_location_favorite_count_exceeded, count, count)
                )
                return
            }
            else -> {
                // This runs before `candidate` is replaced, so `unmarkFavorite` clears the old
                // location, not the new one.
                if (location.location != candidate.location) unmarkFavorite()
                History.getLocationHistory().markAsFavorite(location, true)
                candidate = location
                isFavorite = true
                savedEvents.setEvent()
            }
        }
    }

    private fun unmarkFavorite(): SmartLocation? =
        candidate.location?.let {
            val smartLocation = SmartLocation(it)
            History.getLocationHistory().markAsFavorite(smartLocation, false)
            smartLocation
        }

    /**
     * A non-quick-access favorite never exceeds the limit. With a limit of 5: 4 stored items gives
     * false, 6 gives true. With exactly 5, the result is false only when the original candidate is
     * already a quick-access favorite, because it already takes a slot.
     */
    private fun exceedsFavoriteCount(favorite: SmartLocation): Boolean {
        val count = getFavoriteCount()
        val favorites = History.getQuickAccessLocationHistory().items
        return when {
            !favorite.isQuickAccess -> false
            favorites.size < count -> false
            favorites.size > count -> true
            candidate.isQuickAccess && isFavorite -> false // already a favorite, no need to exceed yet
            else -> true
        }
    }

    private fun getFavoriteCount(): Int {
        val mainConfig = MainConfig.instance.configStore
        return try {
            // A missing value makes `parseInt(null)` throw, so the catch falls back to 5.
            // Non-numeric text does the same.
            Integer.parseInt(mainConfig.getString("TAKEMETHERE_MAX_ITEM_COUNT", null))
        } catch (e: Exception) {
            5
        }
    }

    private object AliasMapper : Function1<SmartLocationCandidateImpl?, String?> {
        override fun invoke(candidate: SmartLocationCandidateImpl?): String? = candidate?.alias
    }

    private object QuickAccessMapper : Function1<SmartLocationCandidateImpl, Boolean> {
        override fun invoke(candidate: SmartLocationCandidateImpl): Boolean =
            candidate.isQuickAccess
    }

    private class IconMapper(
        private val context: Context
    ) : Function1<SmartLocationCandidateImpl, Drawable?> {
        /**
         * The placeholder is used both when the candidate has no icon and when loading the icon
         * gives no drawable.
         */
        override fun invoke(candidate: SmartLocationCandidateImpl): Drawable? {
            var drawable: Drawable? = null
            val icon = candidate.getIcon(context)
            if (icon != null) {
                drawable = icon.loadDrawable(context)
            }
            return drawable ?: ContextCompat.getDrawable(context, R.drawable.haf_emoji_placeholder)
        }
    }

    /**
     * Each call makes a new mapped LiveData that holds the given context.
     */
    fun getIcon(context: Context): LiveData<Drawable?> =
        candidateData.map(IconMapper(context))

    private object NameMapper : Function1<SmartLocationCandidateImpl, String?> {
        override fun invoke(candidate: SmartLocationCandidateImpl): String? =
            candidate.location?.name
    }

    fun setAlias(alias: String?) {
        // Skipping an equal alias avoids pushing an unchanged value to every mapped observer.
        if (candidateData.value?.alias != alias)
            candidateData.value = candidateData.value?.copy(alias = alias)
    }

    fun setImage(image: IconWrapper) {
        candidateData.value =
            candidateData.value?.copy(
                iconKey = image.iconKey,
                bitmap = image.bitmap,
                initials = image.initials
            )
    }

    fun setLocation(location: Location?) {
        // The main mast replaces the picked location when there is one. The preferred stations are
        // reset to empty on every location change.
        candidateData.value =
            candidateData.value?.copy(
                location = location?.getMainMastOrThis(),
                preferredStations = emptyList()
            )
    }

    /** Adds [station] to the candidate's preferred stations. */
    fun addPreferredStation(station: Location) {
        // The new station goes to the end of the list. No copy is made when there is no current
        // value.
        candidateData.value = candidateData.value?.let { it.copy(preferredStations = it.preferredStations + station) }
    }

    /** The location is no favorite any more; the editor closes as after a save. */
    fun deleteFavorite() {
        // If the candidate has no location, nothing is unmarked, but the saved event still fires.
        unmarkFavorite()
        isFavorite = false
        savedEvents.setEvent()
    }

    /** Drops the preferred station at [index] from the candidate. */
    fun removePreferredStation(index: Int) {
        candidateData.value =
            candidateData.value?.let { it.copy(preferredStations = it.preferredStations.filterIndexed { i, _ -> i != index }) }
    }

    fun setQuickAccess(enabled: Boolean) {
        candidateData.value =
            candidateData.value?.copy(
                quickAccessTimestamp =
                    if (enabled) candidate.quickAccessTimestamp ?: DateTimeUtils.currentTimeMillis
                    else null // reset timestamp, when removed as quick access
            )
    }

    private object CompleteMapper : Function1<SmartLocationCandidateImpl, Boolean> {
        override fun invoke(candidate: SmartLocationCandidateImpl): Boolean = candidate.isComplete
    }

    @Suppress("UNCHECKED_CAST")
    class FavoriteLocationViewModelFactory(
        // arguments
        private val originalLocation: SmartLocationCandidate,
        private val quickAccess: Boolean
    ) : ViewModelProvider.Factory {
        // Secondary constructor accepting Android Bundle as source for its properties
        constructor(args: Bundle?) : this(
            args?.getSmartLocationCandidate("FavoriteLocationViewModel.originalLocation")
                ?: SmartLocationCandidate.empty,
            args?.getBoolean("FavoriteLocationViewModel.quickAccess") ?: false
        )

        /**
         * The model is looked up by reflection, so any requested subclass must declare a
         * constructor of (SmartLocationCandidate, primitive boolean).
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(
                SmartLocationCandidate::class.java,
                Boolean::class.java
            ).newInstance(originalLocation, quickAccess)
    }
}
