/*
 * Forwards each message from the message hub to AppLogger.log unchanged.
 */
package app.core

public class LogMessageListener : MessageHubMessageListener {
    override fun logMessage(message: String) {
        AppLogger.log(message)
    }
}
