package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * The form of one emergency contact (name, phone number, photo), new or loaded by [setContact];
 * [save] stores it in the [repository], [delete] removes it.
 */
class DrawableReceiver(val repository: EmergencyContactRepository, val contextHolder: ContextHolder3) : LiveDataOwner {
    var contact: EmergencyContact? = null
        private set
    private var photoBitmap: Bitmap? = null

    @JvmField val photo = MutableLiveData<Drawable?>()
    @JvmField val name = MutableLiveData<String?>()
    @JvmField val phoneNumber = MutableLiveData<String?>()
    val canDelete = MutableLiveData(false)
    /** Set to true once the contact has been handed to the repository. */
    @JvmField val result = MutableLiveData<Boolean>()

    /** A contact needs a name and a phone number. */
    val canSave: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val check = { _: String? -> value = !name.value.isNullOrBlank() && !phoneNumber.value.isNullOrBlank() }
        addSource(name, check)
        addSource(phoneNumber, check)
    }

    override fun getLiveData(): LiveData<Boolean> = canSave

    init {
        updateDrawable()
    }

    fun setContact(contact: EmergencyContact?) {
        this.contact = contact
        photoBitmap = null
        name.value = contact?.name
        phoneNumber.value = contact?.phoneNumber
        canDelete.value = contact != null
        updateDrawable()
    }

    /** A new photo picked (and cropped) by the user. */
    fun setPhoto(bitmap: Bitmap?) {
        if (bitmap != null) {
            photoBitmap = bitmap
            updateDrawable()
        }
    }

    /** Shows the new photo, else the stored one, else the placeholder. */
    fun updateDrawable() {
        val context = contextHolder.context
        photo.value = photoBitmap?.let { BitmapDrawable(context.resources, it) }
            ?: contact?.drawable
            ?: ContextCompat.getDrawable(context, R.drawable.haf_help_placeholder)
    }

    fun save() {
        val drawable = photo.value
        val current = contact
        // the icon carries the old photo's storage id, so that an update removes the old photo
        val saved = EmergencyContact(name.value?.trim(), phoneNumber.value?.trim(), TintedIcon(drawable, current?.bitmapStorageId ?: 0))
        if (current == null) {
            repository.executor.execute(repository.InsertTask(arrayOf(saved)))
        } else {
            saved.uid = current.uid
            repository.executor.execute(repository.UpdateTask(arrayOf(saved)))
        }
        result.value = true
    }

    fun delete() {
        contact?.let { repository.executor.execute(repository.DeleteTask(arrayOf(it))) }
    }
}
