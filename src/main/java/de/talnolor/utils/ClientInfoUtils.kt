/*
 * Shows a dialog with the server's version-state message when the cached client info reaches a
 * given minimum state. If a URL is present, a link line is appended to the message. The message is
 * rendered as HTML in an inflated TextView and shown through alert. The Java entry point launches
 * the suspending version without waiting for it.
 */
package de.talnolor.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.utils.concurrency.alert
import app.core.ClientInfoCache
import app.core.ClientInfoStatus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.InitialsFormatter

object ClientInfoUtils {
    suspend fun evaluateServersideClientInfo(context: Context, minimalState: ClientInfoStatus.ServerClientInfoState) {
        val evaluateClientInfo = ClientInfoCache.load(context)

        // States are compared by their ordering; anything below minimalState shows nothing.
        if (evaluateClientInfo.versionState < minimalState) return

        var message = evaluateClientInfo.message
        if (evaluateClientInfo.url != null) {
            message = InitialsFormatter.concat(message, context.getString(R.string.haf_versionstate_link, evaluateClientInfo.url))
        }

        val layout = LayoutInflater.from(context).inflate(R.layout.haf_layout_versionstatus, null) as TextView
        // Without a url, a null message throws NullPointerException at this assertion.
        setHtmlText(layout, message!!)

        alert(context, Text.FromResource(R.string.haf_versionstate_title), null, layout, Text.FromResource((R.string.haf_versionstate_button)), null, null, false)
    }

    // Non-suspending entry point for Java callers, exposed under the same JVM name
    @JvmName("evaluateServersideClientInfo")
    fun evaluateServersideClientInfoJvm(context: Context, minimalState: ClientInfoStatus.ServerClientInfoState) {
        // GlobalScope ties the work to no lifecycle, and the lambda keeps the context until the
        // dialog has been requested.
        GlobalScope.launch {
            evaluateServersideClientInfo(context, minimalState)
        }
    }
}
