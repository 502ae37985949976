/*
 * Wraps SupertypeSearch.searchMethodsInSupertypesWithoutBuiltinMagic as a bound one-argument
 * function, reporting its name, owner class and JVM signature for reflection.
 */
package app.core

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SupertypeSearchReference(receiver: Any?): FunctionReference(1, receiver), Function1<Name, Collection<*>?> {
    public override fun getName(): String {
        return "searchMethodsInSupertypesWithoutBuiltinMagic"
    }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SupertypeSearch::class.java)
    }

    public override fun getSignature(): String {
        return "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;"
    }

    /**
     * The receiver bound at construction must be a SupertypeSearch; otherwise this cast throws.
     */
    public override fun invoke(p0: Name): Collection<*>? {
        return (receiver as SupertypeSearch).searchMethodsInSupertypesWithoutBuiltinMagic(p0)
    }
}
