/*
 * Dispatches lifecycle events to GoogleMapMyLocationMarkerRotationHelper: ON_PAUSE calls stop,
 * ON_RESUME calls start, and all other events are ignored.
 */
package de.talnolor.maps.component.google;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class GoogleMapMyLocationMarkerRotationHelper_LifecycleAdapter implements GeneratedAdapter {

    final GoogleMapMyLocationMarkerRotationHelper target;

    GoogleMapMyLocationMarkerRotationHelper_LifecycleAdapter(GoogleMapMyLocationMarkerRotationHelper
                                                                     target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler listens to every event, so calls for that case are dropped.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // When a logger is given, the method runs only if the logger approves the call, which
            // keeps it from running twice for one event.
            if (!hasLogger || logger.approveCall("stop", 1)) {
                target.stop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("start", 1)) {
                target.start();
            }
        }
    }
}
