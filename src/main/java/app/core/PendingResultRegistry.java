/*
 * Tracks outstanding pending results and client callbacks in weak-keyed synchronized maps, each
 * keyed entry flagged with a Boolean. failAll fails them together with one status. An entry drops
 * out once its key is no longer strongly referenced elsewhere.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {

    public final Map pendingResults;
    public final Map clientResults;

    public PendingResultRegistry() {
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap());
        this.clientResults  = Collections.synchronizedMap(new WeakHashMap());
    }

    public final void failAll(boolean abort, Status status) {
        Map pending;
        synchronized (pendingResults) {
            // The snapshot is taken under the map's own lock because iterating a synchronized map
            // needs that lock. The failures below then run without holding it.
            pending = new HashMap(pendingResults);
        }

        Map clientPending;
        synchronized (clientResults) {
            clientPending = new HashMap(clientResults);
        }

        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
            // With abort set, every entry fails; otherwise only entries flagged true fail. For
            // example, abort false fails a result mapped to true and skips one mapped to false.
            if (abort || ((Boolean)entry.getValue()).booleanValue()) {
                BasePendingResult r = (BasePendingResult)entry.getKey();
                // forceFailureUnlessReady leaves a result that already has its outcome untouched.
                r.forceFailureUnlessReady(status);
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) clientPending.entrySet()) {
            if (abort || ((Boolean)entry.getValue()).booleanValue()) {
                Callback r = (Callback)entry.getKey();
                // Callbacks get the status wrapped in a StatusException.
                r.fail(new StatusException(status));
            }
        }

    }
}
