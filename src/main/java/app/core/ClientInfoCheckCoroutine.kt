/*
 * Evaluates server-side client info for the fragment's host activity, passing DENIED as the state.
 */
package app.core

import de.talnolor.utils.ClientInfoUtils

suspend fun checkClientInfo(fragment: KidsAppOverviewScreen) {
    ClientInfoUtils.evaluateServersideClientInfo(
        fragment.requireActivity(),
        ClientInfoStatus.ServerClientInfoState.DENIED
    )
}
