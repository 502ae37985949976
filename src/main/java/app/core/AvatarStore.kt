/*
 * Holds the avatar choices built once from a resource array of drawable names, and restores a
 * saved selection from preferences and a bitmap cache. The first name gives the default drawable,
 * which is used wherever a name has no drawable or no saved choice exists. getInstance creates the
 * single instance lazily under a lock.
 */
package app.core

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.lifecycle.MutableLiveData

import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils

class AvatarStore(context: Context) {

    val preferences: PreferenceStore = PrefsStorage.getStoragePrefs("AvatarStore")

    val avatarBitmaps: BitmapCache = PrefsStorage.createStore()

    val defaultAvatar: Drawable

    val selectedAvatarLive: MutableLiveData<AvatarPicture>

    val selectedAvatarState: MutableLiveData<AvatarPicture>

    val avatars: ArrayList<AvatarPicture>

    init {
        val avatarNames = context.resources.getStringArray(R.array.kidsapp_avatars)
        val avatarNameStr = avatarNames.firstOrNull()
        // Construction fails if the array is empty or its first name has no drawable.
        defaultAvatar = GraphicUtils.getDrawableByName(context, avatarNameStr)
            ?: throw IllegalStateException("At least one avatar needs to be configured correctly")

        val selectedAvatarName = preferences["KEY_AVATAR_NAME"]
        val avatarId = preferences["KEY_AVATAR_IMAGE_ID"]
        val img = if (avatarId != null) avatarBitmaps.getBitmap(avatarId.toInt()) else null
        // Restored only when both the saved name and its cached bitmap exist; otherwise the
        // default drawable with a null name is selected.
        val userAvatar = if (selectedAvatarName != null && img != null) {
            AvatarPicture(
                selectedAvatarName, BitmapDrawable(context.resources, img)
            )
        } else {
            null
        }
        selectedAvatarState = MutableLiveData(
            userAvatar ?: AvatarPicture(null, defaultAvatar)
        )
        // Both fields reference the same LiveData object.
        selectedAvatarLive = selectedAvatarState

        avatars = ArrayList(avatarNames.size)
        for (name: String in avatarNames) {
            val avatar: Drawable = GraphicUtils.getDrawableByName(context, name) ?: defaultAvatar
            avatars.add(AvatarPicture(name, avatar))
        }
    }

    companion object {
        @JvmField
        var instance: AvatarStore? = null

        fun getInstance(context: Context): AvatarStore {
            synchronized(this) {
                return instance ?: AvatarStore(context).also { instance = it }
            }
        }
    }
}
