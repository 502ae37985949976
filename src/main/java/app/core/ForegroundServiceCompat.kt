package app.core

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/**
 * Starts a service in the foreground with the service types its manifest entry declares.
 */
object ForegroundServiceCompat {
    @JvmStatic
    fun startForeground(service: Service, id: Int, notification: Notification) {
        ServiceCompat.startForeground(service, id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
    }
}
