package app.core

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** E1: the settings, opened from the launcher's menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun mainStackChosenInTheSettingsOpensAtTheNextStart() {
        val app = launch().get()
        val settings = app.open<SettingsFragment>(Settings)
        val button = settings.requireView().findViewById<View>(R.id.button_settings_main_stack)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // SETTINGS_MAIN_STACK_VALUES=home,connection,departure: the first choice is the home screen
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.haf_nav_title_home), button.findViewById<android.widget.TextView>(R.id.text_settings_button_description)!!.text.toString())

        assertTrue(launch().get().viewNavigation!!.mainContainerFragment is HomeFragment)
    }

    /** E6: the account's sign-in (not in this flavour's menus: its navigation action); the sign-in stand-in refuses. */
    @Test
    fun signInChecksTheFieldsAndReportsTheRefusal() {
        val app = launch().get()
        app.navigateTo(Login)
        val login = awaitValue { app.viewNavigation!!.mainContainerFragment as? LoginFragment2 }
        val button = login.requireView().findViewById<View>(R.id.button_login)!!
        button.performClick()
        assertEquals(app.getString(R.string.haf_error_username_empty), login.usernameLayout!!.error.toString())
        login.usernameInput.setText("anna")
        login.passwordInput.setText("geheim")
        button.performClick()
        assertEquals(app.getString(R.string.haf_message_login_failed), awaitValue { app.findViewById<TextView>(R.id.snackbar_text) }.text.toString())
    }
}
