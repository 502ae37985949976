/*
 * Provides three shared named state constants, created once in the static initializer, whose
 * toString returns their name. No equals is defined, so comparisons go by identity, and a new
 * instance with the same name is not equal to a constant.
 */
package app.core;

public final class ComponentState {
    public static final ComponentState DESTROYED;
    public static final ComponentState DISABLED;
    public static final ComponentState ENABLED;
    public final String name;

    static {
        ComponentState componentState = new ComponentState("ENABLED");
        ENABLED = componentState;
        ComponentState componentState2 = new ComponentState("DISABLED");
        DISABLED = componentState2;
        ComponentState componentState3 = new ComponentState("DESTROYED");
        DESTROYED = componentState3;
    }

    public ComponentState(String name) {
        this.name = name;
    }

    public final String toString() {
        return this.name;
    }
}
