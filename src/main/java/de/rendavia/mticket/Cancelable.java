package de.rendavia.mticket;

/** A running piece of work (a request and its handler) that can be stopped. */
public interface Cancelable {
    void cancel();

    boolean isCancelled();
}
