package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * Picks the kids app's avatar: [openPicker] shows the avatars to choose from; [cameraPermission]
 * takes a photo (after the camera permission) and keeps it as the avatar.
 */
class AvatarPermissionHandler(
    private val context: Context,
    private val permissionsRequest: ActivityResultLauncher<Array<String>>?,
    private val provider: ViewNavigationProvider,
    private val viewModel: AvatarViewModel,
    fragment: ScreenFragment
) {
    val cameraPermission = ImageCropper(context, fragment, object : PhotoCallback {
        override fun onPhotoTaken(bitmap: Bitmap?) {
            if (bitmap != null) AvatarStore.getInstance(context).keep(AvatarPicture(null, BitmapDrawable(context.resources, bitmap)))
        }

        override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {}
    })

    fun openPicker(fragmentManager: FragmentManager, fragment: ScreenFragment) {
        provider.navigateTo(AvatarSelectFragment(), 7)
    }
}
