/*
 * Data source that also reports whether it is active and what its current status is.
 */
package app.core;

public interface StatusSource extends DataSource {

    boolean isActive();

    SourceStatus getStatus();
}
