package app.core

import kotlin.jvm.internal.Intrinsics

// Fails with the given parameter name for the first list that is null
internal fun checkListParams(
   first: List<*>?,
   firstName: String?,
   second: List<*>?,
   secondName: String?,
   third: List<*>?,
   thirdName: String?,
   fourth: List<*>?,
   fourthName: String?
) {
   // Once one check throws, the later lists are not examined.
   Intrinsics.checkNotNullParameter(first, firstName)
   Intrinsics.checkNotNullParameter(second, secondName)
   Intrinsics.checkNotNullParameter(third, thirdName)
   Intrinsics.checkNotNullParameter(fourth, fourthName)
}
