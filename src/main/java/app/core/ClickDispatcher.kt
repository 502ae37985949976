/*
 * Routes one click to an action chosen by kind, casting target to the matching type, so kind and
 * target must agree.
 */
package app.core

import android.view.View
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.utils.logger.RequestLogger

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        // Nothing opens while no log entry is selected.
        0 -> { val fragment = target as RequestLogFragment; val viewModel = fragment.viewModel; val activity = fragment.requireActivity(); viewModel.selectedLogEntry?.let {
            RequestLogger.getInstance().open(activity, it)
        } }
        1 -> { val screen = target as ViaEditScreen; screen.returnResultAndClose() }
        else -> { val shareDialog = target as ShareLocationDialog; shareDialog.dismiss(); ConnectionShareDialog(shareDialog.activity, null, shareDialog.location, shareDialog.selectedTime).dialog?.show() }
    } }
}
