/*
 * Unchecked wrapper that carries the cause of a failed filter configuration load.
 */
package app.core;

public final class FilterConfigException extends RuntimeException {
    public FilterConfigException(Exception e) {
        super("cannot load filter configuration", e);
    }
}
