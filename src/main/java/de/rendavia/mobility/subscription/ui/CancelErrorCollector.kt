/*
 * Turns each emitted value into a modal error dialog hosted by the given fragment. The dialog has
 * a fixed title and a single OK button that only closes it.
 */
package de.rendavia.mobility.subscription.ui

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Listens for errors that occurred while cancelling an subscription.
 */
class CancelErrorCollector(private val fragment: Fragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null value picks the generic message, and any other value is inserted into the format
        // string.
        val errorText: CharSequence =
            if (value == null) fragment.getText(R.string.eos_mob_subscription__detail_cancel_error_message)
            else fragment.getString(R.string.eos_mob_subscription__detail_cancel_error_message_format, value)

        // requireContext throws if the fragment is not attached when a value arrives.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(fragment.getText(R.string.eos_mob_core__error))
            .setMessage(errorText)
            .setPositiveButton(fragment.getText(android.R.string.ok), null)
            .show()
    }
}
