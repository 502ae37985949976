/*
 * Function object that wraps each given reflective Field in a new FieldWrapper.
 */
package app.core

import java.lang.reflect.Field
import kotlin.jvm.functions.Function1

object FieldWrapperConstructorRef : Function1<Field, FieldWrapper> {
    override fun invoke(p1: Field): FieldWrapper = FieldWrapper(p1)
}
