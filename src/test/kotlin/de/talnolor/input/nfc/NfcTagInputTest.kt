/*
 * Launches the app with the station board intent, taps the station field, then delivers an NDEF
 * intent to the running activity as a tag scan would. The tag's text is searched, and clicking the
 * matching result row must fill the station field. The configuration flag and the NFC shadows are
 * set up before start, so the launched activity sees NFC present, enabled and permitted.
 */
package de.talnolor.input.nfc

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigInitializer
import de.talnolor.android.R
import de.talnolor.places.PlacesStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/** A stop entered into the location search by an NFC tag, from the launcher's start (the NFC device is Robolectric's). */
@RunWith(RobolectricTestRunner::class)
class NfcTagInputTest : PlacesStart() {
    @Test
    fun aTagNamingAStopIsSearchedAndItsStopPicked() {
        ConfigInitializer.instance.set("NFC_ENABLED", "true")
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NFC)
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
        val app = start(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        app.findViewById<View>(R.id.input_station)!!.performClick()
        idle()
        // A text/plain MIME record carrying the partial name "Domsh" as the search text.
        val tag = NdefMessage(NdefRecord.createMime("text/plain", "Domsh".toByteArray()))
        // newIntent hands the scan to the activity that is already running, not to a new one.
        controller!!.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(tag)))
        val list = app.findViewById<RecyclerView>(R.id.list_location_results)!!
        // The result row is found by its shown name among the list's bound children. The lookup
        // yields null until the results are bound, and the found row is then clicked.
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.text_location_name)?.text?.toString() == "Bremen Domsheide" } }.performClick()
        idle()
        assertEquals("Bremen Domsheide", app.findViewById<TextView>(R.id.input_station)!!.text.toString())
    }
}
