package de.talnolor.notification.messaging

/**
 * Told once how the processing of one push message ended.
 */
interface PushMessageProcessingListener {
    fun onSuccess()
    fun onError()
}
