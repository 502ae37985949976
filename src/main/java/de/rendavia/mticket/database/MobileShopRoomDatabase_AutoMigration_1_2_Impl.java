/*
 * Room migration from version 1 to 2 that creates the htaccess, product_presets and
 * tconnect_server tables and rebuilds credit through a temporary _new_credit table. The first call
 * only issues CREATE statements; the credit copy, drop and rename follow as separate execSQL
 * calls.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.DatabaseUtilsKt;

final class MobileShopRoomDatabase_AutoMigration_1_2_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // htaccess is keyed by port, protocol and host together, so one host may hold several entries
    // that differ in port or protocol.
    DatabaseUtilsKt.execAllSql(db, "CREATE TABLE IF NOT EXISTS `htaccess` (`protocol` TEXT NOT NULL, `port` INTEGER NOT NULL, `host` TEXT NOT NULL, `realm` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`port`, `protocol`, `host`))", "CREATE TABLE IF NOT EXISTS `product_presets` (`identifier` TEXT NOT NULL, `cart_product` TEXT NOT NULL, PRIMARY KEY(`identifier`))", "CREATE TABLE IF NOT EXISTS `tconnect_server` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `authUri` TEXT NOT NULL, `doneUri` TEXT NOT NULL, `registrationDoneUri` TEXT, `requestCodeParam` TEXT, `requestErrorParam` TEXT, `requestErrorDescriptionParam` TEXT, `logoIdentifier` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `_new_credit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_identifier` TEXT, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `credit_text` TEXT NOT NULL)");
    // Copies the existing ids unchanged into the new table; it must run before the DROP, and the
    // rename comes last so the name credit is free.
    db.execSQL("INSERT INTO `_new_credit` (`id`,`product_identifier`,`name`,`description`,`credit_text`) SELECT `id`,`product_identifier`,`name`,`description`,`credit_text` FROM `credit`");
    db.execSQL("DROP TABLE `credit`");
    db.execSQL("ALTER TABLE `_new_credit` RENAME TO `credit`");
  }
}
