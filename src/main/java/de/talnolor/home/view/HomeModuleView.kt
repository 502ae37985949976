package de.talnolor.home.view

import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity

/** A module of the home screen, one view in its list. */
abstract class HomeModuleView(activity: FragmentActivity, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(activity, attrs, defStyle) {

    /** The activity the home screen shows in. */
    val hostActivity: FragmentActivity? get() = context as? FragmentActivity

    /** Shows [layout] as the module's content. */
    fun setContentLayout(@LayoutRes layout: Int) {
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    /** Called when the home screen's view goes; the module lets go of what it holds. */
    open fun destroy() {}
}
