/*
 * Forwards lifecycle events to an NfcTagListener.ActivityResumeListener. Only ON_RESUME reaches
 * it, as a call to onResume.
 */
package de.talnolor.input.nfc;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NfcTagListener_ActivityResumeListener_LifecycleAdapter implements GeneratedAdapter {
    final NfcTagListener.ActivityResumeListener listener;

    NfcTagListener_ActivityResumeListener_LifecycleAdapter(NfcTagListener.ActivityResumeListener aListener) {
        listener = aListener;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for catch-all observers are ignored, and events other than ON_RESUME fall
        // through without effect.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, onResume runs only if approveCall accepts it.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                listener.onResume();
                return;
            }
        }
    }
}
