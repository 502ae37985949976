/*
 * Defines a hook to refine a class's computed type; Identity returns the computed type unchanged.
 */
package app.core

interface TypeRefiner {
    fun refineType(classId: ClassId, computedType: SimpleTypeBase): SimpleTypeBase

    object Identity : TypeRefiner {
        override fun refineType(classId: ClassId, computedType: SimpleTypeBase): SimpleTypeBase = computedType
    }
}
