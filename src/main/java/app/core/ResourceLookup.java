/*
 * Looks up strings, existence and names of resources by int id.
 */
package app.core;

public interface ResourceLookup {
    String getString(int id);

    boolean hasResource(int id);
    String getResourceName(int id);


}
