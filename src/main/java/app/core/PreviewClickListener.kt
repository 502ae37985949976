package app.core

import android.view.View
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.map.screen.MapScreen

/** A click on a map preview opens the full mobility map; without the preview the click does nothing. */
class PreviewClickListener(private val screen: MapScreen, private val isPreviewMode: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        if (isPreviewMode) {
            FragmentNavigation.provideTalnolorViewNavigation(screen).navigateToStack(MobilityMap)
        }
    }
}
