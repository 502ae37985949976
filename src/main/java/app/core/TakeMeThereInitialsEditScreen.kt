/*
 * Shows a single-line text field prefilled with the initials argument, plus an OK button, both
 * built in code. OK trims the text, turns non-empty text into initials and delivers them under the
 * caller's request key. The screen closes in every case. Create it with createInstance so the
 * request key argument is set.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider

/**
 * Edits the initials a "take me there" button shows instead of an icon; the confirmed initials
 * (made from the text by SmartLocationResourceProvider.makeInitials) go to the request key's
 * listener and the screen closes. Empty text changes nothing.
 */
class TakeMeThereInitialsEditScreen : ScreenFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = getString(R.string.haf_takemethere_initials_edit)
        val context = requireContext()
        val input = EditText(context).apply {
            setText(requireArguments().getString(ARG_INITIALS))
            setSingleLine()
        }
        val confirm = Button(context).apply {
            setText(android.R.string.ok)
            // Trimming first means text made only of spaces counts as empty: "  " becomes "" and
            // no result is sent.
            setOnClickListener { confirm(input.text.toString().trim()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
            addView(input)
            addView(confirm)
        }
    }

    private fun confirm(text: String) {
        if (text.isNotEmpty()) {
            // The !! throws when the request key argument is missing, which happens only if the
            // screen was not built through createInstance.
            FragmentResultManager.deliverResult(
                requireArguments().getString(ARG_REQUEST_KEY)!!,
                bundleOf(RESULT_INITIALS to SmartLocationResourceProvider.makeInitials(text))
            )
        }
        // goBack runs even when the text is empty, so an empty entry closes the screen without
        // delivering any result.
        FragmentNavigation.of(this).goBack()
    }

    companion object {
        const val ARG_INITIALS = "TakeMeThereInitialsEditScreen.initials"
        const val ARG_REQUEST_KEY = "TakeMeThereInitialsEditScreen.requestKey"
        const val RESULT_INITIALS = "TakeMeThereInitialsEditScreen.resultInitials"

        @JvmStatic
        fun createInstance(initials: String?, requestKey: String): TakeMeThereInitialsEditScreen =
            TakeMeThereInitialsEditScreen().apply {
                arguments = bundleOf(ARG_INITIALS to initials, ARG_REQUEST_KEY to requestKey)
            }
    }
}
