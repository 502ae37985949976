/*
 * Binder interface with a single callback that delivers a ClientHandle result.
 */
package app.core;

import android.os.IInterface;

public interface ResultCallbackRemote extends IInterface {

    void onResult(ClientHandle clientHandle);
}
