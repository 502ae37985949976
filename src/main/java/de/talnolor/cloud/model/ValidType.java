/*
 * Enumerates the validity outcomes of a user, each tied to a string identical to its constant
 * name. A static map from string to constant backs fromValue, and toString returns the same
 * string, so fromValue(x.toString()) gives x back.
 */
package de.talnolor.cloud.model;

import app.core.ConfigField;

import java.util.HashMap;
import java.util.Map;

public enum ValidType {

    @ConfigField("TRUE")
    TRUE("TRUE"),
    @ConfigField("WARNING")
    WARNING("WARNING"),
    @ConfigField("PASSWORD_EXPIRED")
    PASSWORD_EXPIRED("PASSWORD_EXPIRED"),
    @ConfigField("SOFTWARE_EXPIRED")
    SOFTWARE_EXPIRED("SOFTWARE_EXPIRED"),
    @ConfigField("LOGIN_LIMIT_REACHED")
    LOGIN_LIMIT_REACHED("LOGIN_LIMIT_REACHED"),
    @ConfigField("FALSE")
    FALSE("FALSE");

    /**
     * Filled once in the static block with one entry per constant, keyed by its string.
     */
    private static Map<String, ValidType> constants;

    private final String value;

    static {
        constants = new HashMap<>();
        for (ValidType c : values()) {
            constants.put(c.value, c);
        }
    }

    ValidType(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: "TRUE" matches but "true" throws an
     * IllegalArgumentException carrying the value. Null also throws, because no null key is ever
     * stored.
     */
    public static ValidType fromValue(String value) {
        ValidType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
