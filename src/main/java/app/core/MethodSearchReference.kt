/*
 * Function reference of arity 1, reported as searchMethodsByNameWithoutBuiltinMagic on zc3. invoke
 * casts the bound receiver to zc3 and the argument to u94 and forwards both to zc3.v, so any other
 * types throw ClassCastException.
 */
package app.core

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

class MethodSearchReference(owner: Any?) : FunctionReference(1, owner), vy1<Any?, Any?> {
        override fun getName(): String = "searchMethodsByNameWithoutBuiltinMagic"

        override fun getOwner(): w53 = Reflection.getOrCreateKotlinClass(zc3::class.java)

        override fun getSignature(): String = "searchMethodsByNameWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;"

        override fun invoke(p0: Any?): Any? = zc3.v(receiver as zc3, p0 as u94)
    }
