package de.rendavia.mticket.database.migration

import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper

/**
 * The migrations of the shop's data from before its Room database, over the shop's preferences.
 */
class LegacyMigrations(val sharedPrefs: SharedPrefsWrapper)
