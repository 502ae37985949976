/*
 * Copies every entry of the legacy preferences into the injected encrypted SharedPreferences, then
 * clears the legacy store. Each value is typed by what its string form parses as. The injected
 * field is filled in the constructor, so migrateSharedPrefs can run right after construction.
 */
package de.rendavia.mticket.crypto

import android.content.Context
import android.content.SharedPreferences
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.sharedprefs.LegacySharedPrefs
import javax.inject.Inject

/**
 * This class will migrate unencrypted shared preference to a new encrypted sharedPreferences.
 */
class SharedPrefsCryptoMigration(private val context: Context) {

    @Inject
    lateinit var encryptedSharedPreferences: SharedPreferences

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    fun migrateSharedPrefs() {
        val legacySP = LegacySharedPrefs.getReadableInstance(context)
        val editor = encryptedSharedPreferences.edit()

        for (key in legacySP.all.keys) {
            val value = LegacySharedPrefs.readString(context, key, "")

            if (value != null) {
                when {
                    // Order matters here. "true" and "false" become booleans, and numbers that fit
                    // an Int become Int. Larger numbers such as 3000000000 become Long, and
                    // everything else stays a String.
                    value.toBooleanStrictOrNull() != null -> editor.putBoolean(key, value.toBoolean())

                    value.toIntOrNull() != null -> editor.putInt(key, value.toInt())

                    value.toLongOrNull() != null -> editor.putLong(key, value.toLong())

                    else -> editor.putString(key, value)
                }
            }
        }
        editor.apply()
        legacySP.edit().clear().apply()
    }
}
