package app.core

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.talnolor.utils.PhotoCallback

/** The edit screen's parts (EmergencyContactEditFragment): its dialogs, fields and buttons. */

/** "Leave" in the leave-without-saving dialog: the back press goes through without the question. */
class LeaveClickListener(private val callback: OnBackPressedCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.isEnabled = false
        ((dialog as Dialog).ownerActivity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}

/** A cropped photo from the camera or the gallery becomes the contact's photo. */
class PhotoChangeListener(private val fragment: EmergencyContactEditFragment) : PhotoCallback {
    override fun onPhotoTaken(bitmap: Bitmap?) {
        fragment.viewModel?.setPhoto(bitmap)
    }

    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {}
}

/** The pencil on the photo opens the same camera/gallery menu as the photo. */
class EditPhotoClickListener(private val fragment: EmergencyContactEditFragment) : View.OnClickListener {
    override fun onClick(v: View) = DispatchingClickListener(fragment, 1).onClick(v)
}

/** The user's typing goes into the field's live data. */
class TextChangeListener(private val data: MutableLiveData<String?>) : OneArgFunction {
    override fun invoke(text: Any?): Any? {
        data.value = text?.toString()
        return null
    }
}

/** While a contact can be saved, a back press asks before the input is dropped. */
class SaveStateObserver(private val fragment: EmergencyContactEditFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.backPressedCallback.isEnabled = value
    }
}

/** Saves the contact and returns to the list. */
class SaveClickListener(private val fragment: EmergencyContactEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel!!.save()
        fragment.backPressedCallback.isEnabled = false
        FragmentNavigation.of(fragment).goBack()
    }
}

/** Deletes the contact and returns to the list. */
class DeleteClickListener(private val fragment: EmergencyContactEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel!!.delete()
        fragment.backPressedCallback.isEnabled = false
        FragmentNavigation.of(fragment).goBack()
    }
}
