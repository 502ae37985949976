package app.core

import androidx.viewpager2.widget.ViewPager2

/**
 * Missing class, written from its callers: one page callback and the pager it is registered on, so
 * that it can move to another pager without being registered twice.
 */
class PageCallbackHolder {
    var pager: ViewPager2? = null
    val callback = object : ViewPager2.OnPageChangeCallback() {}
}
