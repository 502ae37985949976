/*
 * Stack navigation entry that opens a new EmergencyContactsFragment on each call. It uses the
 * helpers title and the settings icon and passes no key.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import app.core.EmergencyContactsFragment
import app.core.ScreenFragment

object EmergencyContacts : StackNavigationAction(
    "emergency_contacts", R.string.haf_nav_title_helpers, R.drawable.haf_menu_settings
) {
    override fun createScreen(activity: FragmentActivity): ScreenFragment = EmergencyContactsFragment()
}
