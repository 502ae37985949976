package de.rendavia.mticket.shortcut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.TickeosLibrary
import de.tickeos.mobile.android.R

/**
 * The app shortcuts of the shop (product list, my tickets), switched on by the host app
 * (TickeosLibrary.setProductListAppShortcutActive / setMyTicketAppShortcutActive, licence
 * hasFeatureAppShortcuts) and refreshed when the shop's data changes.
 */
object ApplicationShortcutHandler {
    private const val ID_PRODUCT_LIST = "eos_ms_shortcut_product_list"
    private const val ID_TICKETS = "eos_ms_shortcut_tickets"

    private var productListShortcutActive = false
    private var myTicketShortcutActive = false

    @JvmStatic
    fun setProductListShortcutActive(enable: Boolean) {
        productListShortcutActive = enable
    }

    @JvmStatic
    fun setMyTicketShortcutActive(enable: Boolean) {
        myTicketShortcutActive = enable
    }

    @JvmStatic
    fun updateProductListShortcut(context: Context) {
        update(context, ID_PRODUCT_LIST, productListShortcutActive, TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN)
    }

    @JvmStatic
    fun updateTicketShortcuts(context: Context) {
        update(context, ID_TICKETS, myTicketShortcutActive, TickeosLibrary.LibraryAction.SHOW_TICKET_LIST_SCREEN)
    }

    @JvmStatic
    fun removeTicketShortcut(context: Context) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(ID_TICKETS))
    }

    private fun update(context: Context, id: String, active: Boolean, action: TickeosLibrary.LibraryAction) {
        if (!active) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(id))
            return
        }
        val intent = Intent(context, TickeosActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra(TickeosLibrary.EXTRA_DATA, Bundle().apply { putSerializable(TickeosLibrary.DATA_ACTION, action) })
        val label = context.getString(if (id == ID_TICKETS) R.string.eos_ms_shortcut_tickets else R.string.eos_ms_shortcut_product_list)
        ShortcutManagerCompat.pushDynamicShortcut(
            context,
            ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, context.applicationInfo.icon))
                .setIntent(intent)
                .build(),
        )
    }
}
