package app.core

import android.view.View
import de.talnolor.utils.ContactPermissionUtils

/** Closing the contacts permission notice: it is asked for again only after a while. */
class ContactPermissionDismissAction : View.OnClickListener {
    override fun onClick(v: View?) {
        ContactPermissionUtils.setUserClosedPermissionInfo(false)
    }
}
