/*
 * Maps the paused flag to the resource text for paused or active push alarms.
 */
package app.core

import de.talnolor.android.R
import de.talnolor.utils.Text

object PushPauseTextMapper : (Boolean) -> Text {
    override fun invoke(paused: Boolean): Text {
        return Text.FromResource(if (paused) R.string.haf_push_pause_alarms_pause else R.string.haf_push_pause_alarms_active)
    }
}
