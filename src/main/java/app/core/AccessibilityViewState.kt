package app.core

import android.view.View
import java.lang.ref.WeakReference

/** The view a map screen hides from accessibility tools while its map is not accessible; excluded keeps it out for good. */
class AccessibilityViewState(view: View, val excluded: Boolean = false) {
    val viewRef = WeakReference(view)
}
