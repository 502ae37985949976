package de.rendavia.mticket.fragment.login

import android.graphics.drawable.Drawable
import de.rendavia.mticket.model.tconnect.TConnectServer

/** A TConnect server as the login sheet lists it, with its logo (LoginViewModel.tConnectServerList). */
data class TConnectDisplayItem(
    val tConnectServer: TConnectServer,
    val drawable: Drawable?,
)
