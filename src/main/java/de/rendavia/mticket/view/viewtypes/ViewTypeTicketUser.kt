package de.rendavia.mticket.view.viewtypes

import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BaseLayoutField
import de.rendavia.mticket.model.ticketuser.TicketUser
import de.rendavia.mticket.model.ticketuser.TicketUserRepository
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem
import eos.uptrade.ui_components.EosUiListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A field that takes its value from one of the stored ticket users: the user is picked in a dialog
 * and the user's data goes into the request.
 */
class ViewTypeTicketUser(layoutFieldManager: LayoutFieldManager) : ViewType(layoutFieldManager) {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var ticketUserRepository: TicketUserRepository

    private val uiScope = CoroutineScope(Job())
    private var ticketUsers: List<TicketUser> = emptyList()
    private var selectedUser: TicketUser? = null

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
        uiScope.launch(coDispatchers.main) {
            ticketUserRepository.getAll().collect { ticketUsers = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, model: BaseLayoutField): EosUiViewHolder {
        val holder = EosUiViewHolderListItem(EosUiListItem(context))
        holder.setHeadlineText(model.label)
        return holder
    }

    override fun onViewClick(holder: EosUiViewHolder) {
        val users = ticketUsers
        MaterialAlertDialogBuilder(context)
            .setTitle(model.label)
            .setItems(users.map { it.fullName }.toTypedArray()) { dialog, which ->
                selectedUser = users[which]
                forceSetValue(users[which].fullName.toString())
                dialog.dismiss()
            }
            .show()
    }

    override fun putJsonValue(json: JsonObject, ignoreLocalErrors: Boolean, saveFavourites: Boolean) {
        val user = selectedUser ?: return
        addJsonElementToRequestBlock(json, GsonUtils.getGson().toJsonTree(user.data))
    }

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }
}
