/*
 * Checks eight nullable list arguments in one call, each against its paired name. It uses the
 * Kotlin runtime's parameter null check, which throws a NullPointerException naming the parameter.
 */
package app.core

import kotlin.jvm.internal.Intrinsics

object ListArgumentValidator {
    @JvmStatic
    fun checkNotNullLists(
        first: List<*>?, firstName: String,
        second: List<*>?, secondName: String,
        third: List<*>?, thirdName: String,
        fourth: List<*>?, fourthName: String,
        fifth: List<*>?, fifthName: String,
        sixth: List<*>?, sixthName: String,
        seventh: List<*>?, seventhName: String,
        eighth: List<*>?, eighthName: String,
    ) {
        // Checks run in argument order, so when several lists are null only the first one's name
        // is reported.
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
        Intrinsics.checkNotNullParameter(fourth, fourthName)
        Intrinsics.checkNotNullParameter(fifth, fifthName)
        Intrinsics.checkNotNullParameter(sixth, sixthName)
        Intrinsics.checkNotNullParameter(seventh, seventhName)
        Intrinsics.checkNotNullParameter(eighth, eighthName)
    }
}
