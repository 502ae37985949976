/*
 * Supplies the icon shown for a smart location candidate, asking LocationResourceProvider for the
 * location's drawable and falling back to the current position emoji.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.utils.LocationResourceProvider

class SmartLocationIconProvider(val context: Context) : (SmartLocationCandidateImpl) -> Drawable? {
    /**
     * A candidate without a location, or one with no drawable, gets the current position icon.
     */
    override fun invoke(p1: SmartLocationCandidateImpl): Drawable? {
        val location = p1.location
        // A candidate with a null location is treated as the current position.
        return if (location == null) {
            ContextCompat.getDrawable(context, R.drawable.haf_emoji_curr_pos)
        } else {
            (
                LocationResourceProvider(context, location).getDrawable()
                    ?: ContextCompat.getDrawable(context, R.drawable.haf_emoji_curr_pos)
                )
        }
    }
}
