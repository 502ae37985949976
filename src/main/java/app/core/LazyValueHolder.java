/*
 * Holds a message that is fixed once and a byte result derived from it, both filled lazily with
 * double-checked locking on the instance. resolveValue installs the first value it is given, while
 * getResult derives the result from the stored value's metadata or falls back to ByteData.EMPTY.
 * equals may resolve the empty side of a comparison, so comparing can change a holder's state.
 */
package app.core;

/**
 * Holds a lazily resolved message value together with its associated data.
 */
public class LazyValueHolder {

    /**
     * Volatile so the unsynchronized first check of the double-checked locking sees a fully
     * published value.
     */
    public volatile ProtoMessage cachedValue = null;
    public volatile ByteData cachedResult = null;

    /**
     * Only the first call that finds no stored value installs its argument; later arguments are
     * ignored and the stored one is returned. A null argument leaves the value null but sets the
     * result to EMPTY.
     */
    public final ProtoMessage resolveValue(ProtoMessage newValue) {
        if (cachedValue == null) {
            synchronized (this) {
                if (cachedValue == null) {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        cachedValue = newValue;
                        cachedResult = ByteData.EMPTY;
                    }
                    catch (InvalidMessageException e) {
                        cachedValue = newValue;
                        cachedResult = ByteData.EMPTY;
                    }
                }
            }
        }
        return cachedValue;
    }

    public final ByteData getResult() {
        if (cachedResult != null) {
            return cachedResult;
        }
        synchronized (this) {
            if (cachedResult != null) {
                return cachedResult;
            }

            if (cachedValue == null) {
                cachedResult = ByteData.EMPTY;
            }
            else {
                cachedResult = cachedValue.getMetadata();
            }
            return cachedResult;
        }
    }

    /**
     * Compares the held values; a missing value on one side is resolved from the other side's default instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LazyValueHolder)) return false;
        LazyValueHolder that = (LazyValueHolder) o;

        ProtoMessage thisValue = this.cachedValue;
        ProtoMessage thatValue = that.cachedValue;
        if (thisValue == null && thatValue == null) {
            return this.getResult().equals(that.getResult());
        }

        if (thisValue != null && thatValue != null) {
            return thisValue.equals(thatValue);
        }

        if (thisValue != null) {
            // Fills the other holder with this value's default instance if it was still empty, so
            // the comparison leaves it resolved.
            ProtoMessage thatResolved = that.resolveValue(thisValue.getDefaultInstance());
            return thisValue.equals(thatResolved);
        }
        else {
            ProtoMessage thisResolved = this.resolveValue(thatValue.getDefaultInstance());
            return thisResolved.equals(thatValue);
        }
    }

    static {
        // Creates Locator's instance when this class is first initialized.
        Locator.getInstance();
    }

    /**
     * All instances share the same hash code.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
