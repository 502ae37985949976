/*
 * Contract for anything that reports an int element count.
 */
package app.core;

public interface Sized {
    int size();
}
