/*
 * Room migration from version 6 to 7 that rebuilds location and top_seller, each by creating a
 * _new_ table, copying rows, dropping the old table and renaming the copy. Only the columns named
 * in the INSERT lists survive, and each copy requires the old table to have all of them.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.DatabaseUtilsKt;

final class MobileShopRoomDatabase_AutoMigration_6_7_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    DatabaseUtilsKt.execAllSql(db, "CREATE TABLE IF NOT EXISTS `_new_location` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `region` TEXT, `complete_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))", "INSERT INTO `_new_location` (`id`,`type`,`name`,`region`,`complete_name`,`lat`,`lon`,`time`) SELECT `id`,`type`,`name`,`region`,`complete_name`,`lat`,`lon`,`time` FROM `location`", "DROP TABLE `location`", "ALTER TABLE `_new_location` RENAME TO `location`");
    // Compared with the 5-to-6 definition, the only change is that description becomes nullable;
    // SQLite cannot relax NOT NULL in place, hence the rebuild, and the existing id values are
    // copied unchanged.
    DatabaseUtilsKt.execAllSql(db, "CREATE TABLE IF NOT EXISTS `_new_top_seller` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `product_identifier` TEXT NOT NULL, `description` TEXT, `parameter` TEXT NOT NULL, `parameter_hash` TEXT NOT NULL, `weight` TEXT NOT NULL, `next_action_type` TEXT NOT NULL, `next_action` TEXT NOT NULL)", "INSERT INTO `_new_top_seller` (`id`,`name`,`product_identifier`,`description`,`parameter`,`parameter_hash`,`weight`,`next_action_type`,`next_action`) SELECT `id`,`name`,`product_identifier`,`description`,`parameter`,`parameter_hash`,`weight`,`next_action_type`,`next_action` FROM `top_seller`", "DROP TABLE `top_seller`", "ALTER TABLE `_new_top_seller` RENAME TO `top_seller`");
  }
}
