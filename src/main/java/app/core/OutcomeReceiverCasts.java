package app.core;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCasts {

    /**
     * Casts the given object to an {@link OutcomeReceiver}.
     */
    public static OutcomeReceiver cast(Object object) {
        // Throws ClassCastException for other types; null passes through as null.
        return (OutcomeReceiver) object;
    }
}
