package com.siemens.sdk.flow.utils.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.utils.Utils
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3
import org.json.JSONObject

/**
 * TRM's share of the app's Firebase messaging: TRM messages (those with "trm_title") become a
 * notification that opens the news inbox; a new token is registered with the TRM server.
 */
object TrmFirebaseHandler {
    private const val CHANNEL = "trm"
    private const val TOKEN = "push_token"

    /**
     * Returns false for messages that are not TRM's.
     */
    @JvmStatic
    fun onMessageReceived(context: Context, data: Map<String, String>): Boolean {
        val title = data["trm_title"] ?: return false
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.trm_push_channel), NotificationManager.IMPORTANCE_DEFAULT))
        val inbox = Intent(context, CampaignsActivity::class.java)
            .putExtra(CampaignsActivity.EXTRA_TITLE, context.getString(R.string.trm_push_channel))
            .putExtra(CampaignsActivity.EXTRA_INBOX, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.info_type_info)
            .setContentTitle(title)
            .setContentText(data["trm_text"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, inbox, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(data["trm_id"]?.toIntOrNull() ?: title.hashCode(), notification)
        return true
    }

    /**
     * A token already registered is not sent again; a null token is ignored.
     */
    @JvmStatic
    fun onNewToken(context: Context, token: String?) {
        if (token == null) return
        val prefs = Utils.getInstance().init(context).prefs
        if (prefs.getString(TOKEN, null) == token) return
        Trm.getInstance().api(context).setMyPushToken(token).enqueue(object : Callback3<JSONObject> {
            override fun onResponse(call: ApiCall<JSONObject>, response: ApiResponse<JSONObject>) {
                if (response.body?.optString("result") == "OK") prefs.edit().putString(TOKEN, token).apply()
            }

            override fun onFailure(call: ApiCall<JSONObject>, t: Throwable) {}
        })
    }
}
