package app.core

import de.talnolor.hci.model.HCIClientInfo
import de.talnolor.hci.model.HCIClientInfoCode

/**
 * What the journey-planner server said about this app version (the client info of its answers):
 * OK, deprecated (an update is recommended) or denied (the version is no longer served), with the
 * server's message and a link. The states are ordered by severity.
 */
class ClientInfoStatus(
    val versionState: ServerClientInfoState,
    val message: String?,
    val url: String?,
) {
    enum class ServerClientInfoState { OK, DEPRECATED, DENIED }

    companion object {
        @JvmStatic
        fun of(info: HCIClientInfo): ClientInfoStatus = ClientInfoStatus(
            when (info.code) {
                HCIClientInfoCode.OK -> ServerClientInfoState.OK
                HCIClientInfoCode.VD -> ServerClientInfoState.DEPRECATED
                HCIClientInfoCode.VH -> ServerClientInfoState.DENIED
            },
            info.msg,
            info.url,
        )
    }
}
