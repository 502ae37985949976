package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** The avatar screen's confirm button: keeps the avatar selected in [adapter] and goes back. */
class AvatarConfirmClickListener(private val fragment: ScreenFragment, private val adapter: AvatarAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selected?.let { AvatarStore.getInstance(fragment.requireContext()).keep(it) }
        FragmentNavigation.of(fragment).popBackStack()
    }
}

/** Shows [avatar] as the chosen one and stores it (its name and its picture) for the next start. */
fun AvatarStore.keep(avatar: AvatarPicture) {
    val drawable = avatar.picture
    val bitmap = Bitmap.createBitmap(maxOf(drawable.intrinsicWidth, 1), maxOf(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
    val oldBounds = drawable.copyBounds()
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(Canvas(bitmap))
    drawable.bounds = oldBounds
    preferences["KEY_AVATAR_IMAGE_ID"] = avatarBitmaps.put(bitmap).toString()
    preferences["KEY_AVATAR_NAME"] = avatar.key
    selectedAvatarState.value = avatar
}
