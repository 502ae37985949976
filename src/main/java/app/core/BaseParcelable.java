/*
 * Gives an abstract base class for types that implement the platform Parcelable contract.
 */
package app.core;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {}
