/*
 * Handles key presses on a dialog shown over the crop screen: releasing Back reports a cancelled
 * result and finishes the activity.
 */
package app.core

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

class CropKeyListener(private val activity: CropImageActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
            activity.finish()
        }
        // Every key, not just Back, is reported as consumed.
        return true
    }
}
