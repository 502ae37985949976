/*
 * One observer class serves three unrelated screens, with kind choosing how target and value are
 * cast and handled. Kind 0 revalidates an emergency contact name, kind 1 reloads the floor list
 * and every other kind reacts to a progress status. A target or value of the wrong type makes the
 * cast throw ClassCastException.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.maps.floorchooser.FloorChooserBottomSheetContent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DispatchingObserver2(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override
        fun onChanged(value: Any?) {
            when (kind) {
                0 -> {
                    val input = target as EmergencyContactViewModel.NameInput
                    val name = value as String
                    val viewModel = input.viewModel
                    input.nameCheck = EmergencyContactViewModel.checkName(name)
                    val contact = viewModel.contact
                    // The name counts as changed when no contact is stored yet or its name differs
                    // from the new input.
                    input.nameChanged = contact == null || contact.name != name
                    input.update()
                    return
                }
                1 -> {
                    val content = target as FloorChooserBottomSheetContent
                    val adapter = content.adapter
                    // The value is ignored; the floors are read back from the view model and the
                    // whole list is redrawn.
                    adapter.floors = content.viewModel.floors.value
                    adapter.notifyDataSetChanged()
                    return
                }
                else -> {
                    val screen = target as ProgressScreen
                    val status = value as String
                    // Any status other than "SUCCEEDED" leads to the back action.
                    if ("SUCCEEDED" == status) {
                        // onChanged returns without waiting for onSucceeded, which runs in a
                        // GlobalScope coroutine.
                        GlobalScope.launch { screen.onSucceeded() }
                    } else {
                        screen.handleBackAction()
                    }
                    return
                }
            }
        }
}
