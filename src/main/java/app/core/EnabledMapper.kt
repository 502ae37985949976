package app.core

import de.talnolor.data.Location

/**
 * Whether a location search row offers saving its location as a favorite: the location can be
 * saved and is no current position (type 98).
 */
class EnabledMapper(@Suppress("UNUSED_PARAMETER") item: SuggestionCompiler) : (Boolean?, LocationEntry?, Location?) -> Boolean? {
    override fun invoke(canSave: Boolean?, entry: LocationEntry?, location: Location?): Boolean? =
        canSave == true && location?.type != Location.TYP_CURRENT_POS
}
