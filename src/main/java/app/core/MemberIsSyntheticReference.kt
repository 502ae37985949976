/*
 * Function reference to Member.isSynthetic. It describes itself to Kotlin reflection by name,
 * owner class and JVM signature, and invoke just reads the member's flag.
 */
package app.core

import java.lang.reflect.Member
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object MemberIsSyntheticReference :
    FunctionReference(1), (Member) -> Any? {
    override val name: String
        get() = "isSynthetic"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Member::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor: no parameters, boolean result.
        return "isSynthetic()Z"
    }

    override fun invoke(p1: Member): Any? {
        return p1.isSynthetic
    }

}
