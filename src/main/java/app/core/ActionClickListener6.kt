/*
 * Handles a click by branching on kind. When kind is 0, target is treated as a ticket overview
 * row: the code opens a support web page in a WebViewFragment through the adapter's navigator. For
 * any other kind, target is treated as a ShortcutEditorFragment: the code saves its two checkbox
 * states into the editor model, asks the launcher to pin a home-screen shortcut built from that
 * model, and then leaves the editor. If target does not match the type expected for kind, the cast
 * fails with a ClassCastException.
 */
package app.core

import android.app.PendingIntent
import android.os.Bundle
import android.view.View
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import de.talnolor.android.R
import de.talnolor.data.MyCalendar

class ActionClickListener6(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val vh = target as TicketOverviewAdapter.ViewHolder
                // The URL comes from the main config key URL_SUPPORT, defaulting to an empty
                // string, and goes through UrlParamBuilder before it is placed in the fragment
                // arguments.
                val supportUrl = UrlParamBuilder.build(vh.itemView.context, AppSettings.mainConfig.getString("URL_SUPPORT", ""))
                val bundle = Bundle().apply {
                    putString("de.talnolor.framework.WebViewScreen.URL", supportUrl)
                    putString("de.talnolor.framework.WebViewScreen.TITLE", vh.itemView.context.getString(R.string.haf_xbook_support))
                }
                val webViewFragment = WebViewFragment().apply { arguments = bundle }
                vh.adapter.navigator.open(webViewFragment, 7)
            }

            else -> {
                val fragment = target as ShortcutEditorFragment
                // If the launcher cannot pin shortcuts, nothing is saved and no pin is requested,
                // but the editor is still closed below.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(fragment.requireContext())) {
                    // The checkbox states are copied into the model before toIntent builds the
                    // shortcut's launch intent.
                    fragment.editorModel.autoRequest = fragment.autoRequestBox.isChecked
                    fragment.editorModel.currentTime = fragment.currentTimeBox.isChecked
                    // The current time in milliseconds is the shortcut ID, so pins made at
                    // different milliseconds get distinct IDs. For example, two pins one second
                    // apart get IDs that differ by 1000. Type 2 gets the connection icon and every
                    // other type gets the station icon.
                    val shortcutInfo = ShortcutInfoCompat.Builder(fragment.requireContext(), MyCalendar().timeInMillis.toString())
                        .setShortLabel(fragment.nameInput.text.toString())
                        .setIcon(IconCompat.createWithResource(fragment.requireContext(), if (fragment.editorModel.type == 2) R.mipmap.haf_icon_connection else R.mipmap.haf_icon_station))
                        .setIntent(fragment.editorModel.toIntent(fragment.requireContext()))
                        .build()
                    val callbackIntent = ShortcutManagerCompat.createShortcutResultIntent(fragment.requireContext(), shortcutInfo)
                    // The result intent is wrapped as an immutable broadcast PendingIntent with
                    // request code 0. Its IntentSender is the callback the system fires once the
                    // shortcut is pinned.
                    val successCallback = PendingIntent.getBroadcast(fragment.context, 0, callbackIntent, PendingIntent.FLAG_IMMUTABLE)
                    ShortcutManagerCompat.requestPinShortcut(fragment.requireContext(), shortcutInfo, successCallback.intentSender)
                }
                // This runs on both paths, so the editor closes whether or not pinning was
                // supported.
                fragment.handleBackAction()
            }
        }
    }
}
