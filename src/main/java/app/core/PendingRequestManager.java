/*
 * Tracks pending requests and hands each completed item to the subclass through handleResult. A
 * PendingRequest records its outstanding items. complete removes one, drops it from the shared
 * pending map and calls handleResult exactly once per item; a repeated call returns false. After
 * construction, onInitialized runs later on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class PendingRequestManager<O, C extends PendingRequestManager.PendingRequest> {
    public final HashMap pending;
    public final ListenerRegistry listener;

    public PendingRequestManager(@NonNull ListenerRegistry singlePackageWatcher) {
        new HashMap<>();
        pending = new HashMap<>();
        this.listener = singlePackageWatcher;
        // Posting to the main looper defers onInitialized until the whole constructor chain has
        // finished, and runs it on the main thread whichever thread built the manager.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run()
            {
                PendingRequestManager.this.onInitialized();
            }
        });
    }

    public abstract void handleResult(O var1);

    public abstract void onInitialized();

    public class PendingRequest {
        public final LinkedHashSet requests = new LinkedHashSet<>();

        /**
         * The outer manager's pending map is shared by all its PendingRequest instances.
         */
        public final boolean complete(O o) {
            final PendingRequestManager<O, C> pendingRequestManager;
            if (!requests.remove(o)) {
                return false;
            } else {
                pendingRequestManager = PendingRequestManager.this;
                pendingRequestManager.pending.remove(o);
                pendingRequestManager.handleResult(o);
                return true;
            }
        }
    }
}
