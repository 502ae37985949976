/*
 * Room migration from version 4 to 5 that creates log_message, customer_storage and holidays as
 * new tables, without copying any data.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MobileShopRoomDatabase_AutoMigration_4_5_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // message_id is AUTOINCREMENT, so SQLite does not reuse the id of a deleted row; errorcount
    // and retrydate are required integers with no default, so inserts must supply them.
    db.execSQL("CREATE TABLE IF NOT EXISTS `log_message` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backend_key` TEXT NOT NULL, `message_code` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `params` TEXT NOT NULL, `errorcount` INTEGER NOT NULL, `retrydate` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `customer_storage` (`name` TEXT NOT NULL, `json_map` TEXT NOT NULL, PRIMARY KEY(`name`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `holidays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)");
  }
}
