/*
 * Pairs a u94 name with a java.lang.annotation.Annotation and exposes that annotation as a td5
 * through a().
 */
package app.core

import java.lang.annotation.Annotation

class AnnotationWrapper(name: u94, @JvmField val annotation: Annotation) : ud5(name), zv2 {
    override fun a(): td5  = td5(annotation)
}
