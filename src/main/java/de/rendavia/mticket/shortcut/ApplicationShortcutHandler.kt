package de.rendavia.mticket.shortcut

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import de.tickeos.mobile.android.R
import java.io.Serializable

/**
 * The app shortcuts of the shop (product list, my tickets), switched on by the host app
 * (TickeosLibrary.setProductListAppShortcutActive / setMyTicketAppShortcutActive, licence
 * hasFeatureAppShortcuts) and refreshed when the shop's data changes.
 * A shortcut opens TickeosActivity with the library action of its screen. Both are named here
 * rather than referenced, as the session (which removes the ticket shortcut on logout) sits below
 * the library and its activity.
 */
object ApplicationShortcutHandler {
    private const val ID_PRODUCT_LIST = "eos_ms_shortcut_product_list"
    private const val ID_TICKETS = "eos_ms_shortcut_tickets"

    private const val ACTIVITY_CLASS = "de.rendavia.mticket.TickeosActivity"
    private const val LIBRARY_ACTION_CLASS = "de.rendavia.mticket.TickeosLibrary\$LibraryAction"
    private const val EXTRA_DATA = "de.rendavia.mticket.TickeosLibrary.DATA"
    private const val DATA_ACTION = "de.rendavia.mticket.TickeosLibrary.ACTION"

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
        update(context, ID_PRODUCT_LIST, productListShortcutActive, "SHOW_PRODCUT_LIST_SCREEN")
    }

    @JvmStatic
    fun updateTicketShortcuts(context: Context) {
        update(context, ID_TICKETS, myTicketShortcutActive, "SHOW_TICKET_LIST_SCREEN")
    }

    @JvmStatic
    fun removeTicketShortcut(context: Context) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(ID_TICKETS))
    }

    private fun update(context: Context, id: String, active: Boolean, actionName: String) {
        if (!active) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(id))
            return
        }
        val action = Class.forName(LIBRARY_ACTION_CLASS).enumConstants!!.first { (it as Enum<*>).name == actionName }
        val intent = Intent().setClassName(context, ACTIVITY_CLASS)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra(EXTRA_DATA, Bundle().apply { putSerializable(DATA_ACTION, action as Serializable) })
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
