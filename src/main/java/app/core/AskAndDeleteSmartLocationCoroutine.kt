/*
 * Asks the user to confirm deleting a smart location by waiting for the first answer from a
 * confirmation producer. Only a true answer marks the view model's location as unsaved and fires
 * its deleted event.
 */
package app.core

import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.setEvent

internal suspend fun askAndDeleteSmartLocation(owner: FavoriteDialogOwner){
    val message = owner.getConfirmMessage()
    val titleRes = owner.getConfirmTitleRes()
    val buttonRes = owner.getConfirmButtonRes()

    val delete = Flows.first(Flows.fromProducer(FavoriteConfirmation(owner, message, titleRes, buttonRes)))

    // The first emitted value is cast to Boolean, so a non-Boolean value throws here.
    if (delete as Boolean) {
        val viewModel = owner.viewModel
        val location: SmartLocation? = viewModel.getSmartLocation()
        if (location != null) {
            viewModel.smartLocation = location
        }
        viewModel.isSaved = false
        viewModel.deletedEvent.setEvent()
    }
}
