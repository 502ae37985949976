/*
 * Checks value, list and otherList in that order, and throws a NullPointerException naming the
 * first one that is null.
 */
package app.core

import kotlin.jvm.internal.Intrinsics

fun checkNotNulls(
    value: String?,
    valueName: String?,
    list: List<*>?,
    listName: String?,
    otherList: List<*>?,
    otherListName: String?
) {
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(list, listName)
    Intrinsics.checkNotNullParameter(otherList, otherListName)
}
