/*
 * Opens a multi-choice dialog of all home modules. Ticks start from the stored states and are
 * changed in place as the user taps. OK saves each module with its tick as VISIBLE or INVISIBLE
 * through the repository; Cancel saves nothing.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * Edits the home screen: a list of all modules, ticked when shown; the choice is stored and the
 * home screen follows it.
 */
class HomeScreenAction(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        // A copy, so the list that is saved is the one the dialog showed.
        val modules = ArrayList(viewModel.homeModules.value)
        // Only a stored INVISIBLE unticks a module. A module with no stored state at its index,
        // such as the third when only two exist, starts ticked.
        val checked = BooleanArray(modules.size) { i ->
            viewModel.homeModuleStates.value.elementAtOrNull(i) != HomeModuleItem.State.INVISIBLE
        }
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setTitle(R.string.haf_action_edit_home_screen)
            .setMultiChoiceItems(modules.map { it.title.get(context) }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.repository.saveHomeModules(modules, checked.map {
                    // States are saved by index, in the same order as modules.
                    if (it) HomeModuleItem.State.VISIBLE else HomeModuleItem.State.INVISIBLE
                })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
