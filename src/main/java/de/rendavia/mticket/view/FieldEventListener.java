package de.rendavia.mticket.view;

/**
 * Told of the events that the fields of a form send through their field handler.
 */
public interface FieldEventListener {
    void onFieldEvent(FieldEvent event);
}
