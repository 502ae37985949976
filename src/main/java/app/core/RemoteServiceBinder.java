/*
 * Marker interface that adds nothing to IInterface, so implementers supply only asBinder.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceBinder extends IInterface {}
