/*
 * Dispatches a click on the integer type to one of five actions, casting the owner to whatever
 * that branch needs. The actions are: toggling a password field between masked and plain text,
 * passing the click to the ticket-user list, stepping a tutorial pager, clearing a taxi booking
 * confirmation, or showing location actions for a history item. An owner that does not match its
 * type makes the cast throw ClassCastException.
 */
package app.core

import android.text.method.PasswordTransformationMethod
import android.view.View
import de.rendavia.mticket.fragment.ticketuser.TicketUserListFragment
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView

class ActionClickListener4(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        when (type) {
            0 -> {
                val passwordField = owner as PasswordInputField
                val editText = passwordField.editText
                if (editText != null) {
                    // keep the cursor position while switching between hidden and plain text
                    val selectionEnd = editText.selectionEnd
                    // A field that is currently masked becomes plain text, and any other state
                    // becomes masked.
                    if (passwordField.editText?.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A selectionEnd of -1 means there is no cursor, so restoring the selection is
                    // skipped rather than passing an invalid index.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    passwordField.refreshToggleState()
                }
            }
            1 -> TicketUserListFragment.onItemClick(owner as TicketUserListFragment, clickedView)
            2 -> {
                val tutorialDialog = owner as TutorialDialog
                val pager = tutorialDialog.viewPager
                // The pager moves one page in the dialog's direction. For example, page 2 with
                // isBackward set gives target 1.
                val target = pager.currentItem + (if (tutorialDialog.isBackward) -1 else 1)
                // Out-of-range targets are ignored, so the first and last pages simply stay put.
                // The adapter must already be set, or !! throws.
                if (target >= 0 && target < pager.adapter!!.itemCount) {
                    pager.setCurrentItem(target, true)
                }
            }
            3 -> (owner as TaxiBookingFragment).viewModel.setConfirmed(false)
            else -> LocationActionHelper.showActions(
                clickedView,
                (owner as DragAndDropHistoryItemView).historyItem.location,
                false
            )
        }
    }
}
