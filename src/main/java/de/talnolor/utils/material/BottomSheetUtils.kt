package de.talnolor.utils.material

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * sets the given view as content of the bottom sheet and adjusts its height to view's measured height
 */
fun BottomSheetDialog.setContentViewAndAdjustHeight(contentView: View) {
    setContentView(contentView)
    // The parent exists only after setContentView, so this lookup must follow it. It must carry a
    // BottomSheetBehavior, or from() throws.
    val behavior = BottomSheetBehavior.from(contentView.parent as View)
    // UNSPECIFIED specs measure the content at its natural height, with no limit set by the
    // dialog.
    contentView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    behavior.setPeekHeight(contentView.measuredHeight)
}

/** The functions above as members of BottomSheetUtils, the name the Java and Kotlin callers use. */
object BottomSheetUtils {
    @JvmStatic
    fun setContentViewAndAdjustHeight(self: BottomSheetDialog, contentView: View) = self.setContentViewAndAdjustHeight(contentView)
}
