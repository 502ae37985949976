/*
 * Maps a smart location candidate to a label string resource, chosen by whether it has an icon.
 */
package app.core

import android.content.Context
import de.talnolor.data.history.SmartLocationCandidateImpl

class SmartLocationEditLabel(private val context: Context) :
        (SmartLocationCandidateImpl) -> String {

    override fun invoke(smartLocationCandidate: SmartLocationCandidateImpl) =
            if (smartLocationCandidate.getIcon(context) == null)
                context.getString(de.talnolor.common.R.string.haf_takemethere_insert_image)
            else context.getString(de.talnolor.common.R.string.haf_takemethere_edit_image)
}
