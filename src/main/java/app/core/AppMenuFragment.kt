/*
 * Adds menu actions to a station table result screen when it attaches. A refresh action appears
 * only when search is not offline and the config allows the refresh button. A shortcut action, not
 * shown as an action even if there is room, appears only when pinned shortcuts are supported.
 */
package app.core

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction

class AppMenuFragment : StationTableResultScreen() {

    override fun onAttach(context : Context) {
        super.onAttach(context)
        hasDefaultActions = true

        if (MainConfig.instance.searchMethod != MainConfig.SearchMethod.OFFLINE && MainConfig.instance.shouldShowRefreshButton()) {
            addMenuAction(RefreshMenuAction(0, Runnable { onActionTriggered() }))
        }

        // homescreen shortcuts
        val config = MainConfig.instance
        // Both the device check and the HOMESCREEN_SHORTCUT flag must pass. The flag defaults to
        // false when unset.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(requireContext()) &&
            config.getBoolean("HOMESCREEN_SHORTCUT", false)
        ) {
            addSimpleMenuAction(
                R.string.haf_shortcut_menu_item,
                5,
                ShortcutMenuAction(this)
            ).setShowAsActionIfRoom(false)
        }
    }
}
