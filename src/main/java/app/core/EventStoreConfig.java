/*
 * Immutable value that holds event-store limits: storage size, load batch size, critical-section
 * timeout, clean-up age and per-row blob size. Equality compares these five values through the
 * base-type getters, so it can match any EventStoreConfigBase holding the same values. hashCode
 * mixes the same five values in the same order to stay consistent with equals.
 */
package app.core;

public final class EventStoreConfig extends EventStoreConfigBase {

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge, int maxBlobByteSizePerRow) {

        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }
    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }
    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }
    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }
    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }





    /**
     * Accepts any EventStoreConfigBase, not only this class, and compares its getter values
     * against this instance's fields; null fails the instanceof test and yields false.
     */
    @Override
    public final boolean equals(Object o) {

        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof EventStoreConfigBase) {
            EventStoreConfigBase other = (EventStoreConfigBase) o;
            if (this.maxStorageSizeInBytes == other.getMaxStorageSizeInBytes() &&
                    this.loadBatchSize == other.getLoadBatchSize() &&
                    this.criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs() &&
                    this.eventCleanUpAge == other.getEventCleanUpAge() &&
                    this.maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow()) {

                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Each step XORs the running hash with one field and multiplies by 1000003; each long is first
     * folded to an int by XORing its high 32 bits into its low 32.
     */
    @Override
    public final int hashCode() {

        long maxStorageSize = ((EventStoreConfigBase) this).getMaxStorageSizeInBytes();

        // The seed is the folded storage size XOR 1000003, times 1000003; e.g. a size of 0 gives
        // 1000003 * 1000003, which wraps on int overflow.
        int hashCode = ((int) (maxStorageSize ^ maxStorageSize >>> 32) ^ 1000003) * 1000003;

        int value = ((EventStoreConfigBase) this).getLoadBatchSize();

        hashCode = (hashCode ^ value) * 1000003;

        value = ((EventStoreConfigBase) this).getCriticalSectionEnterTimeoutMs();

        hashCode = (hashCode ^ value) * 1000003;

        long eventCleanUpAge = ((EventStoreConfigBase) this).getEventCleanUpAge();

        hashCode = (hashCode ^ (int) (eventCleanUpAge ^ eventCleanUpAge >>> 32)) * 1000003;

        value = ((EventStoreConfigBase) this).getMaxBlobByteSizePerRow();

        // The last field is XORed in without a final multiply.
        return hashCode ^ value;
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");

        // The helper receives the builder, the last field and the closing brace, and returns the
        // finished string.
        return unnamed.StringBuilderUtils.appendAndBuild(sb, this.maxBlobByteSizePerRow, "}");
    }
}
