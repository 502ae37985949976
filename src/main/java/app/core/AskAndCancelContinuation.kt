package app.core

import de.talnolor.utils.livedata.setEvent

/**
 * Cancels right away if the saved candidate is the current one, otherwise only after the user confirmed.
 */
class AskAndCancelContinuation(
    private val dialogOwner: FavoriteDialogOwner
) {

    suspend fun askAndCancel() {
        val viewModel = dialogOwner.viewModel
        val currentData = viewModel.savedCandidate.value
        // An unchanged candidate needs no confirmation, so the saved event fires at once.
        if (currentData == viewModel.candidate) {
            setEvent(viewModel.savedEvent)
        } else {
            val text = dialogOwner.context.getString(dialogOwner.getMessageTextRes())
            // Suspends until the user answers. The saved event fires only on a positive result.
            if (CoroutineScopeUtils.awaitResult(CoroutineScopeUtils.createFlow(
                    ConfirmationRequest(dialogOwner, text, dialogOwner.getPositiveTextRes(), dialogOwner.getNegativeTextRes(), null)))) {
                setEvent(viewModel.savedEvent)
            }
        }
    }

}
