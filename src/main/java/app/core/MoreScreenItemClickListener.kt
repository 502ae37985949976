/*
 * Handles a tap on a More-screen item. An item with an action either opens the screen the action
 * creates, titled when the item has a title, or runs the action directly. An item without an
 * action opens the app whose identifier is configured under the item's appId.
 */
package app.core

import android.view.View
import de.talnolor.app.MainConfig
import de.talnolor.data.more.MoreScreenItem
import de.talnolor.utils.IntentUtils

class MoreScreenItemClickListener(
    private val item: MoreScreenItem,
    private val fragment: MoreScreenFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (item.action != null) {
            val action = item.action
            val title = item.title
            val menuActionFragment = action.createScreen(fragment.requireActivity())
            if (menuActionFragment != null) {
                // A title of 0 is treated as no title, so the screen's title is left untouched.
                if (title != 0) {
                    menuActionFragment.setTitle(title)
                }
                ScreenNavigation.of(fragment).push(menuActionFragment, 7)
            } else {
                action.execute(fragment.requireActivity())
            }
        } else {
            val intentUrl = MainConfig.INSTANCE.getString(item.appId, null)
            // Nothing happens when no value is configured for the appId.
            if (intentUrl != null) {
                IntentUtils.openAppById(fragment.requireContext(), intentUrl, true)
            }
        }
    }
}
