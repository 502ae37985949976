/*
 * A row model for one location in a search list. It extends LocationItem and swaps the base title,
 * description, icon and can-save streams for LiveData that combine each base value with
 * locationLiveData, so the combined values update whenever either source changes. The overridden
 * properties return these combined streams, so code that reads the row through LocationItem gets
 * them. highlightMatches bolds the start of each word in a text that begins with a word of
 * filterText.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.data.Location
import de.talnolor.utils.livedata.multiMapLiveData

import java.util.Locale
import java.util.regex.Pattern

@StabilityInferred(parameters = 0)
class SuggestionCompiler(
    location: Location,
    context: Context,
    val compact: Boolean
) : LocationItem(
    context, location
) {
    /** A row of the location search's list; a list with a location filter shows compact rows. */
    constructor(location: Location, context: Context, locationFilter: Int) : this(location, context, locationFilter != 0)

    /**
     * Null or blank turns highlighting off, and highlightMatches then returns its input unchanged.
     */
    var filterText: String? = null

    /**
     * Also returned as dividerColor.
     */
    var rank: Int = 0
        get() = field

    /**
     * Starts at null. Each combined stream below is recomputed whenever this value is set.
     */
    val locationLiveData: MutableLiveData<LocationEntry?> = MutableLiveData<LocationEntry?>(null)


    /**
     * Reads super.titleData because the titleData override returns this same field. That field is
     * still null while this initializer runs.
     */
    val subtitleData: LiveData<CharSequence?> = multiMapLiveData(
        super.titleData,
        locationLiveData,
        SuggestionTextMapper(this)
    )

    val titleData2: LiveData<CharSequence?> = multiMapLiveData(
        super.descriptionData,
        locationLiveData,
        SuggestionTextFormatter(this)
    )

    val iconData2: LiveData<Drawable?> = multiMapLiveData(
        super.iconData, locationLiveData, DrawableSelector
    )

    /**
     * Combines three sources and is what getCanSaveData returns.
     */
    val enabledData: LiveData<Boolean?> = multiMapLiveData(
        this.canSave, locationLiveData, this.locationData, EnabledMapper(this)
    )

    override val dividerColor: Int
        get() = rank

    /**
     * For example, a station with products gives true unless the STATION_LIST_HIDE_PRODUCTS
     * setting is on. A stop with no products, or any non-station, gives false.
     */
    override val isLoadable: Boolean
        get() = !AppSettings.instance.getBoolean("STATION_LIST_HIDE_PRODUCTS", false) && this.location.type == Location.TYP_STATION && !this.location.products.isEmpty()

    override fun isLocationItem(): Boolean = true

    override fun getCanSaveData(): LiveData<Boolean?> = enabledData

    /**
     * A row is movable exactly when it is not loadable.
     */
    override fun isMovable(): Boolean = !this.isLoadable

    /**
     * Shows a direction only for stations, POIs and addresses, and only when showDirection is set
     * and selectedPoint is not null.
     */
    override fun showsDirection(): Boolean =
        this.showDirection && (this.location.type == Location.TYP_STATION || this.location.type == Location.TYP_POI || this.location.type == Location.TYP_ADRESSE) && this.selectedPoint != null

    override val iconData: LiveData<Drawable?>
        get() = iconData2

    override fun isRemovable(): Boolean = true

    override val descriptionData: LiveData<CharSequence?>
        get() = titleData2

    override val titleData: LiveData<CharSequence?>
        get() = subtitleData

    override val maxLines: Int
        get() = Int.Companion.MAX_VALUE

    fun highlightMatches(text: CharSequence): CharSequence = highlightMatches(this, text)

    companion object {
        /**
         * Marks in bold every word of the text that starts with one of the words of the filter text.
         */
        @JvmStatic
        fun highlightMatches(
            compiler: SuggestionCompiler,
            charSequence: CharSequence
        ): CharSequence {
            // The match positions are taken from the lowercased copy and applied to the spannable
            // built from the original text.
            val bracktetContent = charSequence.toString()
            val lowerContent = bracktetContent.lowercase(Locale.getDefault())
            val filterText = compiler.filterText
            val lowerFilter = filterText?.trim()?.lowercase(Locale.getDefault())
            if (lowerFilter == null || lowerFilter.isEmpty()) {
                return charSequence
            }
            val spannable: Spannable = SpannableString(charSequence)
            // The filter words are the pieces RegexSplitter gives for the trimmed, lowercased
            // filter and the non-word pattern.
            val words: Array<String> = RegexSplitter("\\W").split(lowerFilter).toTypedArray()
            // For example, with the filter "Haupt Bahn" and the text "Hauptbahnhof Berlin", the
            // words are "haupt" and "bahn". The match "hauptbahnhof" at 0 starts with "haupt", so
            // characters 0 to 5 become bold.
            val matcher = Pattern.compile("(\\w*)").matcher(lowerContent)
            while (matcher.find()) {
                val group = matcher.group()
                // The pattern also matches empty strings between words, and these are skipped
                // here.
                if (!group.trim().isEmpty()) {
                    for (word in words) {
                        if (StringUtils2.startsWith(matcher.group(), word, false)) {
                            // Every filter word that is a prefix adds its own span, starting at
                            // the match start and running for that word's length.
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                matcher.start(0),
                                matcher.start(0) + word.length,
                                0
                            )
                        }
                    }
                }
            }
            return spannable
        }
    }
}

/** The row model under the name the location search's list uses. */
typealias LocationHighlightItem = SuggestionCompiler
