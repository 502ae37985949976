/*
 * Handles messages on the current thread's Looper, or on the main Looper when the thread has none.
 * For message 1 it rechecks Play services availability and shows an error notification for the
 * codes it treats as resolvable. Any other message code is only logged as a warning.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"HandlerLeak"})
public final class PlayServicesErrorHandler extends LooperHandler {
    public final PlayServicesChecker apiAvailability;
    public final Context appContext;

    public PlayServicesErrorHandler(PlayServicesChecker apiAvailability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = apiAvailability;
        // Keeps the application context rather than the given one, so the handler holds no
        // reference to a shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message messageObject) {
        int what = messageObject.what;
        if (what == 1) {
            PlayServicesChecker checker = this.apiAvailability;
            Context context = this.appContext;
            int errorCode = checker.getAvailabilityCode(context);
            AtomicBoolean notificationCanceled = com.google.android.gms.common.a.a;
            int recoverable = 0;
            // Codes 1, 2, 3 and 9 are the only ones that lead to a notification. Any other code,
            // including 0, does nothing.
            if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9) {
                recoverable = 1;
            }

            if (recoverable != 0) {
                Intent resolution = checker.getErrorResolutionIntent(context, errorCode, "n");
                PendingIntent pendingIntent;
                if (resolution == null) {
                    pendingIntent = null;
                } else {
                    // A null resolution intent leaves pendingIntent null, and the error
                    // notification is still shown.
                    pendingIntent = PendingIntent.getActivity(context, 0, resolution, 201326592);
                }

                checker.showErrorNotification(context, errorCode, pendingIntent);
            }
        } else {
            StringBuilder builder = new StringBuilder(50);
            builder.append("Don't know how to handle this message: ");
            builder.append(what);
            Log.w("GoogleApiAvailability", builder.toString());
        }
    }
}
