package app.core

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The window draws behind the system bars: the toolbar takes the status bar's height as top
 * padding, the content the navigation bar's as bottom padding.
 */
class InsetsListener(private val toolBar: Toolbar) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        toolBar.setPadding(toolBar.paddingLeft, bars.top, toolBar.paddingRight, toolBar.paddingBottom)
        v.setPadding(bars.left, 0, bars.right, bars.bottom)
        return insets
    }
}
