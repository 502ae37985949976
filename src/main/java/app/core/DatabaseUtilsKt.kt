/*
 * Holds two database helpers. One runs a fixed set of four SQL statements in the order given. The
 * other checks thirteen lists against null, each paired with the name it is reported under.
 */
@file:JvmName("DatabaseUtilsKt")

package app.core

import androidx.sqlite.db.SupportSQLiteDatabase

import kotlin.jvm.internal.Intrinsics

/**
 * The statements run one after another; if one throws, the later ones are skipped and the earlier
 * ones are not undone here.
 */
fun SupportSQLiteDatabase.execAllSql(
    sql1: String, sql2: String, sql3: String, sql4: String,
) {
    execSQL(sql1)
    execSQL(sql2)
    execSQL(sql3)
    execSQL(sql4)
}

// Null-checks each list, reporting it under the parameter name passed with it
fun checkNonNullParameters(
    list1: List<*>?, name1: String,
    list2: List<*>?, name2: String,
    list3: List<*>?, name3: String,
    list4: List<*>?, name4: String,
    list5: List<*>?, name5: String,
    list6: List<*>?, name6: String,
    list7: List<*>?, name7: String,
    list8: List<*>?, name8: String,
    list9: List<*>?, name9: String,
    list10: List<*>?, name10: String,
    list11: List<*>?, name11: String,
    list12: List<*>?, name12: String,
    list13: List<*>?, name13: String,
) {
    // Checks run in order and stop at the first null list, which throws a NullPointerException
    // naming that list's parameter.
    Intrinsics.checkNotNullParameter(list1, name1)
    Intrinsics.checkNotNullParameter(list2, name2)
    Intrinsics.checkNotNullParameter(list3, name3)
    Intrinsics.checkNotNullParameter(list4, name4)
    Intrinsics.checkNotNullParameter(list5, name5)
    Intrinsics.checkNotNullParameter(list6, name6)
    Intrinsics.checkNotNullParameter(list7, name7)
    Intrinsics.checkNotNullParameter(list8, name8)
    Intrinsics.checkNotNullParameter(list9, name9)
    Intrinsics.checkNotNullParameter(list10, name10)
    Intrinsics.checkNotNullParameter(list11, name11)
    Intrinsics.checkNotNullParameter(list12, name12)
    Intrinsics.checkNotNullParameter(list13, name13)
}
