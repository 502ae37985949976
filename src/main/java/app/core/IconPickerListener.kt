package app.core

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Hands the icon key picked on [TakeMeThereIconSelectionScreen] to [onIcon]. */
class IconPickerListener(private val onIcon: (IconSelector.IconWrapper) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val iconKey = result.getString(TakeMeThereIconSelectionScreen.RESULT_ICON_KEY) ?: return
        onIcon(IconSelector.IconWrapper(iconKey = iconKey))
    }
}

/** Hands the initials entered on [TakeMeThereInitialsEditScreen] to [onInitials]. */
class InitialsPickerListener(private val onInitials: (String) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val initials = result.getString(TakeMeThereInitialsEditScreen.RESULT_INITIALS) ?: return
        onInitials(initials)
    }
}
