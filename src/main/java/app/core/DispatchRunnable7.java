/*
 * A Runnable with two behaviours chosen by kind. Kind 0 passes a FirebaseMessaging owner and a
 * Callback argument to FirebaseMessaging.j. Any other kind records a Throwable as an error-level
 * log message on behalf of an ErrorLogReporter.
 */
package app.core;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import de.rendavia.mticket.common.LogMessageRepositoryWrapper;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.model.log.GelfLogMessage;
import de.rendavia.mticket.model.log.LogMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DispatchRunnable7(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                FirebaseMessaging.j((FirebaseMessaging) owner, (Callback) argument);
                return;
            default:
                ErrorLogReporter reporter = (ErrorLogReporter) owner;
                Throwable error = (Throwable) argument;
                // An AuthRequiredException is dropped without any log entry; every other throwable
                // is stored.
                if (!(error instanceof AuthRequiredException)) {
                    // The full stack trace is captured through a StringWriter and combined with
                    // the "Exception: " prefix by MessageFormatter.concat to form the message
                    // body. The title is the exception's simple class name followed by its
                    // message.
                    StringWriter stringWriter = new StringWriter();
                    error.printStackTrace(new PrintWriter(stringWriter));
                    String details = unnamed.MessageFormatter.concat("Exception: ", stringWriter.toString());
                    String title = error.getClass().getSimpleName() + ": " + error.getMessage();
                    Context context = reporter.context;
                    // The entry is stamped with the current time and inserted through a
                    // LogMessageRepositoryWrapper created on the reporter's context.
                    LogMessage logMessage = new GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_ERROR, title, context);
                    logMessage.setDate(new Date());
                    logMessage.setMessage(details);
                    new LogMessageRepositoryWrapper(context).insertLogMessage(logMessage);
                    return;
                }
                return;
        }
    }
}
