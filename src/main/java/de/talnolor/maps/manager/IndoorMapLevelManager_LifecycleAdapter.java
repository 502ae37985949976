/*
 * Routes lifecycle events to IndoorMapLevelManager: ON_START calls start, ON_STOP calls stop, and
 * all other events are ignored.
 */
package de.talnolor.maps.manager;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class IndoorMapLevelManager_LifecycleAdapter implements GeneratedAdapter {

    final IndoorMapLevelManager target;

    IndoorMapLevelManager_LifecycleAdapter(IndoorMapLevelManager target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler is registered for the every-event case, so those calls are dropped.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A given logger must approve each call, which keeps a method from running twice for
            // one event.
            if (!hasLogger || logger.approveCall("start", 1)) {
                target.start();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stop", 1)) {
                target.stop();
            }
        }
    }
}
