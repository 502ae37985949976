/*
 * Empty class whose only content is a RestrictTo annotation limiting its use to the library group.
 */
package app.core;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class LibraryGroupMarker {
}
