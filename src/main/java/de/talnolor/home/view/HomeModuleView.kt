package de.talnolor.home.view

import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/** A module of the home screen, one view in its list. */
abstract class HomeModuleView(activity: FragmentActivity, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(activity, attrs, defStyle) {

    /** Called when the home screen's view goes; the module lets go of what it holds. */
    open fun destroy() {}
}
