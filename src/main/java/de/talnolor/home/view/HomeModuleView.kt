package de.talnolor.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

/** A module of the home screen, one view in its list. */
abstract class HomeModuleView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {

    /** The activity the home screen shows in. */
    val hostActivity: FragmentActivity? get() = context as? FragmentActivity

    /** The module's content, as [setContentLayout] inflated it. */
    lateinit var contentView: View
        private set

    /** Shows [layout] as the module's content. */
    fun setContentLayout(@LayoutRes layout: Int) {
        contentView = LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
    }

    fun inflateLayout(@LayoutRes layout: Int) = setContentLayout(layout)

    /** Called when the home screen's view goes; the module lets go of what it holds. */
    open fun destroy() {}
}
