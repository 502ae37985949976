/*
 * Drives the launcher activity through the launch() and open() helpers to check three settings
 * paths: choosing the main stack, opening the ticket options and signing in. Each test starts from
 * launch().get(), and the main-stack test launches a second time to see the stored choice applied.
 * awaitValue is given blocks that return null until the expected fragment, text list or snackbar
 * is there, so each check runs only once that view exists.
 */
package app.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.rendavia.mticket.TickeosActivity
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.Login
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import de.talnolor.main.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings, opened from the launcher's menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun mainStackChosenInTheSettingsOpensAtTheNextStart() {
        val app = launch().get()
        val settings = app.open<SettingsFragment>(Settings)
        // The !! fails the test if the settings layout lacks this button.
        val button = settings.requireView().findViewById<View>(R.id.button_settings_main_stack)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // SETTINGS_MAIN_STACK_VALUES=home,connection,departure: the first choice is the home screen
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick(0) chooses the list's first entry.
        shadowOf(dialog.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has run, the button's description shows the chosen stack's title.
        assertEquals(app.getString(R.string.haf_nav_title_home), button.findViewById<android.widget.TextView>(R.id.text_settings_button_description)!!.text.toString())

        // The second launch builds a new activity, so a HomeFragment here shows that the choice
        // was stored and not merely held by the first activity.
        assertTrue(launch().get().viewNavigation!!.mainContainerFragment is HomeFragment)
    }

    /**
     * The settings' ticket entry opens the shop's options in a fresh process (no shop screen before): the options the
     * licence grants under the shop's info headline, with no navigation button.
     */
    @Test
    fun ticketSettingsOpenTheShopsOptions() {
        val app = launch().get()
        app.open<SettingsFragment>(Settings).requireView().findViewById<View>(R.id.button_settings_ticket)!!.performClick()
        // The ticket button starts an activity for result; its intent is taken from the shadow and
        // used to build that activity directly.
        val shop = Robolectric.buildActivity(TickeosActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent).setup().get()
        // Collects the view and all of its descendants for which isShown is true; isShown also
        // requires every ancestor to be visible.
        fun shown(view: View): List<View> = (if (view.isShown) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()
        // Waits until the help text is among the shown text views, then keeps that list of texts.
        val texts = awaitValue { shown(shop.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.takeIf { "Fragen zu Tickets und Abos beantwortet das VBN-Kundenzentrum." in it } }
        assertTrue(shop.getString(R.string.eos_ms_headline_information) in texts)
        // No shown button may have blank text, so no unlabelled button is on screen.
        assertTrue(shown(shop.window.decorView).none { it is Button && it.text.isBlank() })
    }

    /** The account's sign-in (not in this flavour's menus: its navigation action); the sign-in stand-in refuses. */
    @Test
    fun signInChecksTheFieldsAndReportsTheRefusal() {
        val app = launch().get()
        app.navigateTo(Login)
        // The cast yields null until the navigation has put LoginFragment2 into the main
        // container.
        val login = awaitValue { app.viewNavigation!!.mainContainerFragment as? LoginFragment2 }
        val button = login.requireView().findViewById<View>(R.id.button_login)!!
        // The first click, with both fields empty, is expected to set the username error.
        button.performClick()
        assertEquals(app.getString(R.string.haf_error_username_empty), login.usernameLayout!!.error.toString())
        login.usernameInput.setText("anna")
        login.passwordInput.setText("geheim")
        button.performClick()
        // snackbar_text is the text view of the Material snackbar; awaitValue is needed because
        // the refusal arrives asynchronously.
        assertEquals(app.getString(R.string.haf_message_login_failed), awaitValue { app.findViewById<TextView>(R.id.snackbar_text) }.text.toString())
    }
}
