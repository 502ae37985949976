/*
 * Callback whose single method receives a ClassId result.
 */
package app.core;

public interface ResultCallback4 {
    void onResult(ClassId classId);
}
