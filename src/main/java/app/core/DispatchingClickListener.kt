/*
 * Routes clicks to one of three fragment actions chosen by mode: 0 passes the click to a
 * LoginFragment, 1 opens the contact-image bottom sheet menu of an EmergencyContactEditFragment,
 * and any other value launches a LocationSearchFragment's permission launcher with no input.
 */
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import de.rendavia.mticket.fragment.login.LoginFragment
import de.talnolor.android.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu

class DispatchingClickListener(
    val fragment: Fragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> (fragment as LoginFragment).onClick(view)
            1 -> {
                val host = fragment as EmergencyContactEditFragment
                val helper = host.contactPhotoHelper
                TalnolorBottomSheetMenu(R.menu.haf_emergency_contacts_edit_contact_image_menu, CallbackAdapter2(helper!!))
                    .show(host.childFragmentManager, "editContactIconMenu")
            }

            else -> (fragment as LocationSearchFragment).permissionLauncher!!.launch(null)
        }
    }
}
