/*
 * Runs the server-side client info evaluation for this Context, passing the DENIED state.
 */
package app.core

import android.content.Context

import de.talnolor.utils.ClientInfoUtils

suspend fun Context.checkServersideClientInfo() {
    ClientInfoUtils.evaluateServersideClientInfo(this, ClientInfoStatus.ServerClientInfoState.DENIED)
}
