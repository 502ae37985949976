package app.core

import androidx.activity.result.ActivityResultCallback

/** Hands the result of a permission request on to the screen that asked ([ScreenFragment.onPermissionsResult]). */
class PermissionsResultCallback(private val screen: ScreenFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        screen.onPermissionsResult(result)
    }
}
