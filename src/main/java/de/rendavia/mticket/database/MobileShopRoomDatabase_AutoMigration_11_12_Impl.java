/*
 * Room migration from version 11 to 12 that rebuilds resource and log_message, then calls
 * ElevenToTwelveMigrationSpec. Against the 2-to-3 definition, resource loses backend and is keyed
 * by identifier alone; against the 4-to-5 definition, log_message loses backend_key, errorcount
 * and retrydate, whose values are discarded because each INSERT copies only the kept columns.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import de.rendavia.mticket.database.migration.specs.ElevenToTwelveMigrationSpec;

import app.core.DatabaseUtilsKt;

final class MobileShopRoomDatabase_AutoMigration_11_12_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public MobileShopRoomDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
    this.callback = new ElevenToTwelveMigrationSpec();
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Because identifier is now the whole primary key, the plain INSERT fails with a constraint
    // error if old rows share an identifier across different backend values.
    DatabaseUtilsKt.execAllSql(db, "CREATE TABLE IF NOT EXISTS `_new_resource` (`identifier` TEXT NOT NULL, `hash` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `resource_hash` TEXT NOT NULL, PRIMARY KEY(`identifier`))", "INSERT INTO `_new_resource` (`identifier`,`hash`,`mime_type`,`size`,`url`,`resource_hash`) SELECT `identifier`,`hash`,`mime_type`,`size`,`url`,`resource_hash` FROM `resource`", "DROP TABLE `resource`", "ALTER TABLE `_new_resource` RENAME TO `resource`");
    DatabaseUtilsKt.execAllSql(db, "CREATE TABLE IF NOT EXISTS `_new_log_message` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_code` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `params` TEXT NOT NULL)", "INSERT INTO `_new_log_message` (`message_id`,`message_code`,`message`,`date`,`params`) SELECT `message_id`,`message_code`,`message`,`date`,`params` FROM `log_message`", "DROP TABLE `log_message`", "ALTER TABLE `_new_log_message` RENAME TO `log_message`");
    // Runs only after both tables are rebuilt, so the spec sees the version-12 layout.
    this.callback.onPostMigrate(db);
  }
}
