package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.data.Location

/** The location's web site, which opens in the browser. */
class FlyoutNavigationExtension(private val activity: Activity, private val navigation: FragmentNavigation) : FlyoutExtension {
    override fun createView(parent: ViewGroup, location: Location): View? {
        val url = location.websiteURL?.takeIf { it.isNotBlank() } ?: return null
        return TextView(activity).apply {
            text = url
            setOnClickListener {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No app can open this address; the tap does nothing.
                }
            }
        }
    }
}
