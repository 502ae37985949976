/*
 * Holds one long value, fixed at construction, in a public final field.
 */
package app.core;

public final class DurationHolder {

    public final long millis;

    public DurationHolder(long millis) {
        this.millis = millis;
    }

}
