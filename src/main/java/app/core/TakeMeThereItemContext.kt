package app.core

import android.content.Context
import android.content.Intent
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereItemView

/**
 * Edits a "take me there" entry of the planner: asks the app (action TAKE_ME) to open the entry,
 * named by its history key, or an empty one for a template.
 */
class TakeMeThereItemContext(private val context: Context) : TakeMeThereItemView.EditItemClickListener {
    override fun onEditItemClick(candidate: SmartLocationCandidate) {
        val intent = Intent("de.talnolor.android.actions.TAKE_ME").setPackage(context.packageName)
        val location = candidate.location
        if (location != null) {
            intent.putExtra("de.talnolor.android.extras.HISTORY_SMARTLOCATION_KEY", location.getHistoryKey())
        } else {
            intent.putExtra("de.talnolor.android.extras.TEMPLATE_INDEX", true)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
