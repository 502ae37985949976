@file:JvmName("DatabaseUtilsKt")

package app.core

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Runs the SQL statements one after the other (Room's schema creation and migrations).
 */
fun execAllSql(db: SupportSQLiteDatabase, vararg statements: String) {
    statements.forEach { db.execSQL(it) }
}
