package de.rendavia.mticket.fragment.login

/** A click on a TConnect server of the login sheet (TConnectServerListAdapter). */
fun interface TConnectListItemCallback {
    fun onClick(server: TConnectDisplayItem)
}
