/*
 * Runs one of three actions, chosen by an index fixed at construction, on a shared object cast to
 * the type that action needs. Index 0 invalidates a paged list's data source, and 1 asks a
 * connection overview to refresh. Any other value opens the privacy page from a settings fragment.
 * If the index and the object's type do not match, the cast throws ClassCastException.
 */
package app.core

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import haf.WebViewScreen
import de.talnolor.android.R
import java.util.Objects

/**
 * Runnable shared by several callers; the index selects the action run on [self].
 */
class BackgroundTask(
    private val self: Any,
    private val targetClassIndex: Int,
) : Runnable {
    override fun run() {
        when (targetClassIndex) {
            // A paged list's retry: its data source is invalidated, so the live list loads a new one.
            0 -> (self as LiveData<*>).value?.let { (it as PagedList<*>).dataSource.invalidate() }
            1 -> {
                val overview = self as ConnectionOverviewFragment
                overview.refreshRequest()
            }
            else -> {
                val fragment = self as SettingsFragment
                SettingsFragment.trackSettingsPress("data-privacy")
                val url = UrlParamBuilder.prepareUrl(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.haf_privacy_link_url)
                )
                // The prepared URL must not be null; otherwise requireNonNull throws
                // NullPointerException with this message before any screen is built.
                Objects.requireNonNull(url, "haf_privacy_link_url cannot be null")
                // URL, title and dark-mode flag are handed to the web view screen under these
                // keys.
                val arguments = Bundle()
                arguments.putString("de.talnolor.framework.WebViewScreen.URL", url)
                arguments.putString(
                    "de.talnolor.framework.WebViewScreen.TITLE",
                    fragment.requireContext().getString(R.string.haf_nav_title_privacy)
                )
                arguments.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)
                val screen = WebViewScreen()
                screen.arguments = arguments
                ScreenNavigator.from(fragment).showScreen(screen, 7)
            }
        }
    }
}
