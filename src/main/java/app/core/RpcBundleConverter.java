package app.core;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class RpcBundleConverter implements TaskContinuation {
    @Override
    public final Object then(PendingTask task) throws IOException {
        if(!task.isSuccessful()) {
            if (Log.isLoggable("Rpc", 3)) {
                // only the sizing of the log message is left, the log call itself is gone
                int length = String.valueOf(task.getException()).length();
                new StringBuilder(length + 22);
            }

            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        }
        return (Bundle) task.getResult();
    }

    public static final RpcBundleConverter INSTANCE;

    static {
        INSTANCE = new RpcBundleConverter();
    }
}
