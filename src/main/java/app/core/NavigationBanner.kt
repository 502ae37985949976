package app.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.navigation.view.NavigationBannerView

/**
 * Activate or deactivate the navigation banner of the currently active screen, if there is one.
 */
fun FragmentActivity.setNavigationActivated(active: Boolean) {
    // The safe cast yields null when the view is missing or of another type, and then nothing
    // happens.
    val banner: NavigationBannerView? = findViewById<View>(R.id.navigation_banner) as? NavigationBannerView
    banner?.setNavigationActivated(active)
}
