package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import de.talnolor.data.Location
import de.talnolor.utils.LocationResourceProvider

/**
 * This common interface describes a candidate for [SmartLocation] and therefor
 * an object of arbitrary location data which can be used to complete the data
 * of the [SmartLocation] intended to be created.
 */
interface SmartLocationCandidate {
    /**
     * This property is the origin of the location model to enrich with metadata
     * by the smart location created from this candidate.
     *
     * @return the location model to enrich with metadata.
     */
    val location: Location?

    /**
     * This property can be used to provide an alias for the location attached.
     *
     * @return the alias for the location attached.
     */
    val alias: String?

    /**
     * This property can be used to attach an icon key of an icon of a custom
     * set of known icons to the candidate.
     *
     * @return an icon key of an icon of a custom set of known icons.
     */
    val iconKey: String?

    /**
     * This property can be used to attach a bitmap which visualises the
     * location to the candidate.
     *
     * @return a bitmap which visualises the location.
     */
    val bitmap: Bitmap?

    /**
     * This property can be used to attach initials which visualise the location
     * to the candidate.
     *
     * @return initials which visualise the location.
     */
    val initials: String?

    /**
     * This property can be used to attach a timestamp for a quick access
     * with this candidate to the candidate.
     *
     * @return a timestamp designated for a quick access with this candidate.
     */
    val quickAccessTimestamp: Long?

    /**
     * This property can be used to attach preferred and/or recommended
     * station candidates to this candidate.
     *
     * @return a list of preferred/recommended station candidates
     */
    val preferredStations: List<Location>

    /**
     * Get the title to display to the user for this location.
     *
     * @return The title.
     */
    val title: String?
        get() = if (alias.isNullOrEmpty()) location?.name else alias

    /**
     * Get the description to display to the user for this location.
     *
     * @return The description.
     */
    val description: String?
        get() = location?.run {
            // Returns null when the location is null. An empty alias counts as no alias, just as
            // in getTitle.
            when {
                // With a non-empty alias, the title shows the alias, so the location name moves
                // into the description. For example, name "Main St 1" and description "Berlin"
                // give "Main St 1 • Berlin". Without a description only the name is shown. Without
                // an alias the name is already the title, so only the description is returned.
                !alias.isNullOrEmpty() -> description?.let { "${name} • $it" } ?: name
                else -> description
            }
        }

    /**
     * Returns true if there are no associations of the SmartLocationCandidate
     * violated.
     *
     * @return true, if there are no associations to [Location] violated.
     */
    val isComplete: Boolean
        get() = location != null

    /**
     * Returns true if the SmartLocationCandidate is remembered for quick access.
     *
     * @return true, if a quick access timestamp is attached.
     */
    val isQuickAccess: Boolean
        get() = quickAccessTimestamp != null

    /**
     * Get the defined icon of the location.
     *
     * @return The icon.
     */
    fun getIcon(context: Context): Icon? =
        iconKey?.let { SmartLocationResourceProvider(context).getIconForKey(it) }
            ?: bitmap?.let { Icon.createWithBitmap(it) }
            ?: initials?.let { SmartLocationResourceProvider(context).getIconForInitials(it) }

    /**
     * Get the defined drawable of the location. If it does not exist, the
     * default drawable of the location will be returned, if possible.
     *
     * @param context A context needed to skim off the needed icon.
     *
     * @return The drawable.
     */
    fun getDrawable(context: Context): Drawable? =
        getIcon(context)?.loadDrawable(context)
            ?: location?.let { LocationResourceProvider(context, it).getDrawable() }

    /**
     * The shared instance is built from the SmartLocationCandidateImpl defaults only. Every access
     * returns this same object, so callers can pass it where a candidate without attached data is
     * required.
     */
    companion object {
        /**
         * This object is constructed with the default values only and no
         * further attached data.
         */
        @JvmStatic
        val empty: SmartLocationCandidate = SmartLocationCandidateImpl()
    }
}
