/*
 * Binds to a service through the Context overload that takes an Executor for connection callbacks,
 * returning bindService's result.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {
    public static boolean doBindService(int flags, Context context, Intent service, ServiceConnection conn, Executor executor) {
        // Flags come first in this helper's parameters but second in the call.
        return context.bindService(service, flags, executor, conn);
    }
}
