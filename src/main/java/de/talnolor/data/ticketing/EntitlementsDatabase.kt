/*
 * Defines a Room database holding entitlement metadata and attached content, built once per
 * process through a double-checked singleton. When the database file is first created, a seed
 * callback reads a JSON array of tickets from secure preferences. It writes one content row for
 * each ticket that has a ticket object, and one metadata row for every ticket with its array
 * position as sorting index, then clears that preference. Upgrading from schema 1 to 2 rewrites
 * stored ids, values and load URLs through SecretDecryptor, or empties both tables when the
 * decryptor is not initialized. A shared helper copies single JSON fields into ContentValues,
 * optionally under a renamed column.
 */
package de.talnolor.data.ticketing

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import de.talnolor.spf.service.UsageClientMessage
import de.talnolor.ticketing.TicketOption
import app.core.EntitlementDao
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeReader
import app.core.PrefsStorage
import app.core.SecretDecryptor
import com.google.gson.reflect.TypeToken
import app.core.UsageTypeConverters

/**
 * Room database of the entitlements.
 *
 * It introduces the concept of entitlements as separate objects that can have content attached.
 */
@Database(
    entities = [EntitlementMeta::class, EntitlementContent::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(UsageTypeConverters::class)
abstract class EntitlementsDatabase : RoomDatabase() {

    abstract fun entitlementDao(): EntitlementDao

    companion object {
        @Volatile
        private var instance: EntitlementsDatabase? = null

        /**
         * The unlocked volatile read skips locking once the instance exists; the second check
         * inside synchronized lets only one racing thread build it. Using applicationContext keeps
         * the singleton from holding on to a shorter-lived context.
         */
        fun getInstance(context: Context): EntitlementsDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                EntitlementsDatabase::class.java,
                "haf-entitlement-database"
            )
                .addMigrations(MIGRATION_1_2)
                .addCallback(callback)
                .build().also { instance = it }
        }

        private val callback = SeedCallback()

        /**
         * Registered in getInstance so that a version-1 file is upgraded by Migration1To2 when it
         * is opened.
         */
        internal val MIGRATION_1_2 = Migration1To2()

        private fun putField(
            values: ContentValues,
            source: JsonObject,
            field: String,
            outField: String? = null
        ) {
            // A field absent from the JSON stores SQL NULL under the column; a present primitive
            // is stored as its string form, e.g. the number 12.5 becomes "12.5".
            values.put(outField ?: field, source.get(field)?.asString)
        }
    }

    /**
     * Moves the tickets kept in the encrypted preferences into the database when it is created.
     */
    private class SeedCallback : RoomDatabase.Callback() {
        /**
         * Room calls onCreate only when the database file is first created, not on later opens or
         * migrations, so the seeding runs once per fresh database.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)

            // Both ContentValues are reused across tickets and cleared before each row, so columns
            // from the previous ticket never carry over.
            val contentValues = ContentValues()
            val entValues = ContentValues()

            val gson = GsonBuilder().create()
            val oldPref = PrefsStorage.getSecurePrefs("tickets")

            val oldTicketsJson = oldPref.get("ticketData")
            // A missing preference leaves the array null, which skips the loop, but the preference
            // is still cleared below.
            val oldTicketsArr = oldTicketsJson?.let { gson.fromJson(it, JsonArray::class.java) }
            if (oldTicketsArr != null) {
                for ((index, element: JsonElement) in oldTicketsArr.withIndex()) {
                    val tObj = element.asJsonObject
                    // Content rows exist only for tickets carrying a ticketObject, keyed by the
                    // ticket's id stored as entitlementId.
                    if (tObj.has("ticketObject")) {
                        contentValues.clear()

                        putField(contentValues, tObj, "id", "entitlementId")
                        putField(contentValues, tObj, "ticketObject", "value")

                        db.insert("entitlementContent", CONFLICT_REPLACE, contentValues)
                    }

                    entValues.clear()

                    putField(entValues, tObj, "id")
                    // The position in the stored array keeps the original order, e.g. the third
                    // ticket gets sortingIndex 2.
                    entValues.put("sortingIndex", index)
                    putField(entValues, tObj, "name")
                    putField(entValues, tObj, "info")
                    putField(entValues, tObj, "price")
                    putField(entValues, tObj, "providerIconUrl")
                    putField(entValues, tObj, "loadURL")
                    putField(entValues, tObj, "errorURL")
                    putField(entValues, tObj, "ticketObjectType", "entitlementObjectType")
                    putField(entValues, tObj, "status", "loadingState")
                    putField(entValues, tObj, "httpStatus")
                    putField(entValues, tObj, "purchasedAt")
                    putField(entValues, tObj, "validFrom")
                    putField(entValues, tObj, "validUntil")
                    putField(entValues, tObj, "entitlementStatus")
                    putField(entValues, tObj, "bookingId")
                    // Without ticketOptions the cast yields null and orEmpty turns it into an
                    // empty list, so the converter always receives a list.
                    val ticketOptionsArray = tObj.get("ticketOptions")?.asJsonArray
                    val ticketOptionsType = TypeToken.getArray(TicketOption::class.java)
                    entValues.put(
                        "entitlementOptions",
                        UsageTypeConverters().fromEntitlementOptions((ticketOptionsArray?.let {
                            gson.fromJson(JsonTreeReader(it), ticketOptionsType)
                        } as Array<TicketOption>?).orEmpty().toList())
                    )
                    entValues.put(
                        "displayState",
                        UsageTypeConverters().fromDisplayState(gson.fromJson(tObj.get("displayState")?.asJsonObject, UsageClientMessage::class.java))
                    )

                    // With CONFLICT_REPLACE, a ticket that clashes with an existing row on a
                    // unique key replaces that row instead of failing the insert.
                    db.insert("entitlementMeta", CONFLICT_REPLACE, entValues)
                }
            }

            // Reached only after the loop completes, so an exception while converting leaves the
            // old tickets in preferences.
            oldPref.put("ticketData", null)
        }
    }

    internal class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Without an initialized decryptor the stored values cannot be converted, so both
            // tables are emptied and the upgrade to version 2 still completes.
            if (!SecretDecryptor.initialized) {
                database.execSQL("DELETE from entitlementContent")
                database.execSQL("DELETE from entitlementMeta")

                return
            }

            database.query("SELECT entitlementId, value from entitlementContent").use { cursor ->
                while (cursor.moveToNext()) {
                    ContentValues().run {
                        clear()

                        // The still-encrypted key is captured for whereArgs because the update
                        // replaces the row's entitlementId with its decrypted form.
                        val key = cursor.getString(0)
                        val whereArgs = arrayOf(key)
                        put("entitlementId", SecretDecryptor.decrypt(key))
                        put("value", SecretDecryptor.decrypt(cursor.getString(1)))
                        database.update("entitlementContent", CONFLICT_REPLACE, this, "entitlementId = ?", whereArgs)
                    }
                }
            }

            database.query("SELECT loadURL, id from entitlementMeta").use { cursor ->
                while (cursor.moveToNext()) {
                    ContentValues().run {
                        clear()

                        // As with content rows, the metadata row is located by its original
                        // encrypted id while both id and loadURL are written decrypted.
                        val key = cursor.getString(1)
                        val whereArgs = arrayOf(key)
                        put("loadURL", SecretDecryptor.decrypt(cursor.getString(0)))
                        put("id", SecretDecryptor.decrypt(key))
                        database.update("entitlementMeta", CONFLICT_REPLACE, this, "id = ?", whereArgs)
                    }
                }
                cursor.close()
            }
        }
    }
}
