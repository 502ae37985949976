/*
 * An immutable name/value pair of a tracked event or screen. It is Serializable with a fixed
 * version id, so it can be stored or passed in serialized form.
 */
package de.talnolor.tracking.data;

import java.io.Serializable;

/**
 * One name/value parameter of a tracked event or screen.
 */
public class TrackingParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String value;

    public TrackingParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
