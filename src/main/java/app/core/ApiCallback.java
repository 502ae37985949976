/*
 * Base for a call that runs against a ClientConnection and carries a status code fixed at
 * construction. Subclasses supply the work in run and decide how results, failures and runtime
 * exceptions are reported.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallback {
    public final int statusCode;

    public ApiCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    public abstract void deliverResult(@NonNull PendingResultRegistry injectedDelivery, boolean isRequestedToCancel);

    public abstract void onException(@NonNull RuntimeException exception);

    public abstract void onFailure(@NonNull Status status);

    public abstract void run(ClientConnection session) throws DeadObjectException;

    /**
     * Builds a Status with the fixed code 19 and a message made of the exception's simple class
     * name, a colon and its localized message; a null message is concatenated as the text "null".
     */
    public static Status toStatus(RemoteException exception) {
        return new Status(19, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }
}
