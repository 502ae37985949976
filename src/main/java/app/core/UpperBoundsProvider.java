/*
 * Declares a classifier element that exposes its collection of upper-bound type references.
 */
package app.core;

import java.util.Collection;

public interface UpperBoundsProvider extends ClassifierElement {
    Collection<ClassifierTypeRef> getUpperBounds();
}
