/*
 * Contract for objects that can hand out their Annotations.
 */
package app.core;

public interface Annotated {
   Annotations getAnnotations();
}
