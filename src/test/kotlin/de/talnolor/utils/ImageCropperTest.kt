/*
 * Drives the emergency-contact photo flow end to end under Robolectric with native graphics. The
 * test adds a contact, chooses the gallery from the photo menu and catches the cropper intent that
 * the app starts for a result. It then builds the cropper from that intent, answers the cropper's
 * own content pick with a 300×200 red PNG, clicks crop until a result exists and hands that result
 * back to the app under the original request. Finally it waits for the edit screen's photo to
 * change from its placeholder and checks that the photo is square and red.
 */
package de.talnolor.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.EmergencyContactEditFragment
import app.core.EmergencyContactsFragment
import com.google.android.material.navigation.NavigationView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.EmergencyContacts
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import de.talnolor.ui.TalnolorImageCropperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Native graphics make bitmaps really compress, decode and return pixel colours, which the final
 * checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropperTest {
    /** The photo of a helper contact, picked in the gallery, is cut square in the cropper and shown in the edit screen. */
    @Test
    fun galleryPhotoIsCroppedInTheCropperActivityAndShownAsTheContactPhoto() {
        // the cropper asks OpenGL (EGL) for its largest texture size once; the host has no EGL
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val app = launch().get()
        app.navigateTo(EmergencyContacts)
        // Waits until the main container shows the contacts list, then taps add.
        awaitValue { app.viewNavigation!!.mainContainerFragment as? EmergencyContactsFragment }.requireView().findViewById<View>(R.id.emergency_contacts_button_add)!!.performClick()
        val edit = awaitValue { app.viewNavigation!!.mainContainerFragment as? EmergencyContactEditFragment }
        edit.requireView().findViewById<View>(R.id.emergency_contact_image_photo)!!.performClick()
        // Waits until the child fragment tagged "editContactIconMenu" has a view.
        val sheet = awaitValue { edit.childFragmentManager.findFragmentByTag("editContactIconMenu")?.view }
        sheet.findViewById<NavigationView>(R.id.navigation_view)!!.menu.performIdentifierAction(R.id.emergency_contact_action_gallery, 0)
        // This request's intent is reused later to route the cropper's result back to the app.
        val request = shadowOf(app).nextStartedActivityForResult
        assertEquals(TalnolorImageCropperActivity::class.java.name, request.intent.component?.className)

        // the cropper asks the gallery for a picture, gets one and crops it
        val cropperActivity = Robolectric.buildActivity(TalnolorImageCropperActivity::class.java, request.intent).setup().get()
        val pick = shadowOf(cropperActivity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A non-square source (300×200) makes the square check meaningful; PNG at quality 100
        // keeps the red exact.
        val picture = File(cropperActivity.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(cropperActivity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // the crop item shows in the cropper's action bar; it does nothing until the picture has loaded
        val crop = cropperActivity.getString(com.canhub.cropper.R.string.crop_image_menu_crop)
        // Finds the visible TextView carrying the crop label; first() throws if none is shown.
        val cropItem = shown(cropperActivity.window.decorView).first { it is TextView && it.text.toString() == crop }
        // Clicks repeatedly for up to 300 rounds until the cropper has set a result.
        waitFor {
            cropItem.performClick()
            shadowOf(cropperActivity).resultIntent != null
        }

        // Keeps the placeholder so the wait below detects the new photo by identity (!==).
        val placeholder = edit.viewModel!!.photo.value
        // Delivers the cropper's result code and data as the answer to the app's original request.
        shadowOf(app).receiveResult(request.intent, shadowOf(cropperActivity).resultCode, shadowOf(cropperActivity).resultIntent)
        // a square (1:1) cut of the red picture
        val cropped = awaitValue { (edit.viewModel!!.photo.value?.takeIf { it !== placeholder } as? BitmapDrawable)?.bitmap }
        assertEquals(cropped.width, cropped.height)
        val centre = cropped.getPixel(cropped.width / 2, cropped.height / 2)
        // The thresholds allow for small colour shifts from scaling while still requiring a red
        // centre.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60)
    }

    /**
     * Returns the view and all its shown descendants in pre-order; a view that is not shown prunes
     * its whole subtree.
     */
    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each round idles the main looper so posted work runs, then checks the condition and sleeps
     * 20 ms; 300 rounds give at least 6 s of sleeping before the test fails.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }
}
