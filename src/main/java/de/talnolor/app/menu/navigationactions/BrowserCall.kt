/*
 * Opens a web address either in a custom tab or through AppUtils.viewUrl, depending on
 * asCustomTab. The address comes from a string resource or a settings key. Each secondary
 * constructor sets one of them, passes 0 or null for the other, and derives a default tag from it.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.utils.AppUtils
import app.core.CustomTabs

abstract class BrowserCall(
    tag: String, @StringRes val urlRes: Int, val urlKey: String?,
    @StringRes title: Int, @DrawableRes icon: Int, key: String?, private val asCustomTab: Boolean
) : DefaultNavigationAction(tag, title, icon, key), MoreScreenAction {
    constructor(
        @StringRes urlRes: Int, @StringRes title: Int, @DrawableRes icon: Int = 0,
        key: String? = null, asCustomTab: Boolean = true, tag: String = "webview_$urlRes"
    ) : this(tag, urlRes, null, title, icon, key, asCustomTab)

    /**
     * With a null urlKey and no explicit tag, the tag becomes webview_null.
     */
    constructor(
        urlKey: String?, @StringRes title: Int, @DrawableRes icon: Int = 0,
        key: String? = null, asCustomTab: Boolean = true, tag: String = "webview_$urlKey"
    ) : this(tag, 0, urlKey, title, icon, key, asCustomTab)

    override fun execute(activity: Activity) {
        val url = makeUrl(activity, urlKey, urlRes)
        if (asCustomTab) {
            CustomTabs().launch(activity, url)
        } else {
            AppUtils.viewUrl(activity, url)
        }
    }
}
