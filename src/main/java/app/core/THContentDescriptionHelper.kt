package app.core

import android.view.View

/** Sets what a screen reader says for a view whose text alone would not tell it. */
object THContentDescriptionHelper {
    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence?) {
        view.contentDescription = description
    }
}
