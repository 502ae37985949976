/*
 * Keeps track of bound service connections per ServiceConfig and schedules a delayed message once
 * the last connection for a config leaves. The bookkeeping lives in the ConnectionBinderImpl
 * subclass, whose statuses map, handler and unbind delay are used here. Static fields hold a
 * shared handler thread, a manager instance and a lock object.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class ServiceBinder2 
{
	public static final Object lock;

    public abstract boolean bindService(final ServiceConfig config, final ServiceConnection2 serviceConnection2, final String s, @Nullable final Executor executor);

    /**
     * Works only on a ConnectionBinderImpl, since this is cast to it. While holding the statuses
     * map's lock, it throws IllegalStateException for an unknown config or a connection that was
     * never bound, then removes the connection. When none remain, it posts message 0 with the
     * config to run after unbindDelay.
     */
    public final void unbindService(@NonNull final String s, @NonNull final String s2, final int n, @NonNull final ServiceConnection2 serviceConnection2, final boolean b) {
        // The arguments reach the constructor in the order s, n, s2, b. The resulting key must
        // equal the one stored at bind time for the lookup to succeed.
        final ServiceConfig serviceConfig = new ServiceConfig(s, n, s2, b);
        final ConnectionBinderImpl connectionManager = (ConnectionBinderImpl)this;
        synchronized (connectionManager.connectionStatuses) {
            final ConnectionStatus connectionStatus = (ConnectionStatus)connectionManager.connectionStatuses.get(serviceConfig);
            if (connectionStatus == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(serviceConfig.toString()));
            }
            if (!connectionStatus.connections.containsKey(serviceConnection2)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(serviceConfig.toString()));
            }
            connectionStatus.connections.remove(serviceConnection2);
            if (connectionStatus.connections.isEmpty()) {
                final Message message = connectionManager.handler.obtainMessage(0, serviceConfig);
                connectionManager.handler.sendMessageDelayed(message, connectionManager.unbindDelay);
            }
        }
    }

	static {
		lock = new Object();
	}

	@Nullable
    public static HandlerThread handlerThread;
    @Nullable
    public static ConnectionBinderImpl connectionManager;
}
