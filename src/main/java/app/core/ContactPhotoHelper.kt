package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * Takes or picks an emergency contact's photo for [fragment] (the contact image menu's camera and
 * gallery entries) and hands the cropped photo to [callback].
 */
open class ContactPhotoHelper(fragment: Fragment, context: Context, callback: PhotoCallback) {
    val photoHandler = ImageCropper(context, fragment, callback)
}

/** The contact image menu's handler: [ContactPhotoHelper] under the name the menu callback uses. */
typealias EmergencyContactPhotoMenu = ContactPhotoHelper

/** The photo helper of the kids onboarding's contact page ([KidsContactsPage]). */
class ContactPhotoPicker(fragment: Fragment, context: Context, callback: PhotoCallback) : ContactPhotoHelper(fragment, context, callback)
