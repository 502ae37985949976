package app.core

import android.content.Context
import androidx.activity.result.ActivityResultCaller

/**
 * Makes the icon picker of a favorite's edit dialog; the activity registers one under
 * "HAF.KEY_ICON_PICKER_PROVIDER" (IconPickerProvider).
 */
interface PresenterFactory {
    fun create(context: Context, activityResultCaller: ActivityResultCaller): IconSelector
}
