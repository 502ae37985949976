/*
 * Holds one shared default HolderValue, created once when the class loads.
 */
package app.core;

public final class Holder
{

    public static final HolderValue DEFAULT = new HolderValue();

}
