/*
 * Wraps an annotation as a SourceElement; getContainingFile only references
 * ConstantsHolder.NO_SOURCE_FILE.
 */
package app.core

import java.lang.annotation.Annotation

class AnnotationSourceElement(
    val annotation: Annotation
) : SourceElement {

    override fun getContainingFile() {
        ConstantsHolder.NO_SOURCE_FILE
    }
}
