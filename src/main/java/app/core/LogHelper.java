/*
 * Logs callTag followed directly by logMessage at info level, using methodTag as the log tag.
 */
package app.core;

import android.util.Log;

public final class LogHelper {
    public static void logInfo(String callTag, String logMessage, String methodTag) {
        Log.i(methodTag, new StringBuilder(callTag).append(logMessage).toString());
    }
}
