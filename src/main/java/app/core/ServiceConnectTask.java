/*
 * Finishes a service connection under the connection's lock. A non-null binder is wrapped in a
 * messenger, the state is set to 2, and a ConnectedTask is queued on the owner's executor. A null
 * binder, or a RemoteException while wrapping, calls fail with code 0.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectTask implements Runnable {
    public final ServiceConnector connection;
    public final IBinder binder;

    public ServiceConnectTask(final ServiceConnector connection, final IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        ServiceConnector connection = this.connection;
        IBinder binder = this.binder;
        // The lock keeps the messenger and state update atomic for other code that synchronizes on
        // the same connection.
        synchronized (connection) {
            if (binder != null) {
                try {
                    connection.messenger = new BinderMessenger(binder);
                } catch (RemoteException e) {
                    connection.fail(0, e.getMessage());
                    // The early return leaves the state unchanged and queues no ConnectedTask.
                    return;
                }
                // state 2: connected, pending work may now be sent
                connection.state = 2;
                // The task is queued only after the state is set, so it runs against a connected
                // state.
                connection.owner.executor.execute(new ConnectedTask(connection));
                return;
            }
            connection.fail(0, "Null service connection");
        }
    }
}
