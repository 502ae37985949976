/*
 * Invoking it commits one transaction on the dialog's parent fragment manager that attaches that
 * same dialog.
 */
package app.core

import androidx.fragment.app.commit

class AttachFragmentAction(private val fragment: FavoriteLocationDialog) : () -> Unit {

    override operator fun invoke() {
        val fragmentManager = fragment.parentFragmentManager
        fragmentManager.commit {
            attach(fragment)
        }
    }
}
