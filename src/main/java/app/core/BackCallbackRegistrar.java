/*
 * Registers the given callback on a back-invoked dispatcher at overlay priority, ahead of
 * default-priority callbacks.
 */
package app.core;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar {

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.a callback
    ) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

}
