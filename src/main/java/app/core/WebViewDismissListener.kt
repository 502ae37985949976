/*
 * Forwards callbacks from a web view and from a request options screen to the wrapped fragment.
 * That fragment must be a BrowserInteractionFragment for the first callback and a
 * ConnectionOptionsFragment for the second, or the cast throws. Selecting a group opens a new
 * options fragment for it in the same scope.
 */
package app.core

import androidx.fragment.app.Fragment
import de.rendavia.mticket.fragment.web.DismissWebViewFragmentListener
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment
import de.talnolor.data.request.options.ui.OptionUiGroup

class WebViewDismissListener(
    val fragment: Fragment,
) : DismissWebViewFragmentListener, RequestOptionsScreen.Listener {
    override fun dismissWebViewFragment() {
        BrowserInteractionFragment.onDoneUrlReached(fragment as BrowserInteractionFragment)
    }

    override fun onOptionUiGroupSelected(group: OptionUiGroup) {
        val connectionOptionsFragment = fragment as ConnectionOptionsFragment
        FragmentNavigation.from(connectionOptionsFragment)
            .navigateTo(ConnectionOptionsFragment.newInstance(connectionOptionsFragment.scope, group), 7)
    }
}
