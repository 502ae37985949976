package app.core

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu
import de.talnolor.utils.PhotoCallback

/** The contact page's photo, taken or picked and cropped, goes into the contact's form. */
class ContactPhotoCallback(private val page: KidsContactsPage) : PhotoCallback {
    override fun onPhotoTaken(bitmap: Bitmap?) {
        page.contactViewModel.setPhoto(bitmap)
    }

    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {}
}

/** The contact page's photo opens the contact image menu (camera, gallery), as the contact edit screen's does. */
class PageClickListener(private val page: KidsContactsPage, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        TalnolorBottomSheetMenu(R.menu.haf_emergency_contacts_edit_contact_image_menu, CallbackAdapter2(page.photoPicker))
            .show(page.fragment.childFragmentManager, "editContactIconMenu")
    }
}

/** Once the page's contact is saved, the form starts empty again. */
class PageObserver(private val page: KidsContactsPage, private val mode: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) page.contactViewModel.setContact(null)
    }
}
