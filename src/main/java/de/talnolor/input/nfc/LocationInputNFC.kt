package de.talnolor.input.nfc

import android.content.Context
import android.nfc.NdefMessage
import androidx.fragment.app.FragmentActivity
import app.core.LocationSearchFragment
import de.talnolor.app.IntentDispatcher
import de.talnolor.app.TalnolorContext
import de.talnolor.input.handler.NdefMessageCallback
import de.talnolor.main.TalnolorApp

/**
 * The location search's NFC input: while the search is shown in the main activity, the text of a
 * tag (a text/plain record naming a stop) is entered into the search, which looks it up as typed
 * text (offline, then online).
 */
class LocationInputNFC(private val fragment: LocationSearchFragment) : TalnolorContext, NdefMessageCallback {
    private val listener = NfcTagListener(this, this)

    override fun getContext(): Context = fragment.requireContext()

    override fun getTalnolorApp(): TalnolorApp? = fragment.activity as? TalnolorApp

    override fun getActivity(): FragmentActivity = fragment.requireActivity()

    override fun getIntentDispatcher() = IntentDispatcher((fragment.requireActivity() as TalnolorApp).intentHandlers)

    override fun hasMimeType() = true

    override fun getMimeType() = "text/plain"

    override fun onNdefMessages(messages: Array<NdefMessage>) {
        val text = messages.firstOrNull()?.records?.firstOrNull()?.payload?.toString(Charsets.UTF_8) ?: return
        fragment.searchInput?.setText(text)
    }

    fun enable() = listener.enable()

    fun disable() = listener.disable()
}
