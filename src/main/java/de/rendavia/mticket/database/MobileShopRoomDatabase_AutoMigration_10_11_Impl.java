/*
 * Room migration from schema version 10 to 11 that rebuilds tconnect_server. Compared with the
 * table created by the 1-to-2 migration, the only change is that logoIdentifier loses NOT NULL;
 * SQLite cannot drop that constraint with ALTER TABLE, so the rows are copied into
 * _new_tconnect_server, the old table is dropped and the copy is renamed.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.DatabaseUtilsKt;

final class MobileShopRoomDatabase_AutoMigration_10_11_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The rename has to come after the DROP, once the name tconnect_server is free again.
    DatabaseUtilsKt.execAllSql(db, "CREATE TABLE IF NOT EXISTS `_new_tconnect_server` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `authUri` TEXT NOT NULL, `doneUri` TEXT NOT NULL, `registrationDoneUri` TEXT, `requestCodeParam` TEXT, `requestErrorParam` TEXT, `requestErrorDescriptionParam` TEXT, `logoIdentifier` TEXT, PRIMARY KEY(`id`))", "INSERT INTO `_new_tconnect_server` (`id`,`label`,`authUri`,`doneUri`,`registrationDoneUri`,`requestCodeParam`,`requestErrorParam`,`requestErrorDescriptionParam`,`logoIdentifier`) SELECT `id`,`label`,`authUri`,`doneUri`,`registrationDoneUri`,`requestCodeParam`,`requestErrorParam`,`requestErrorDescriptionParam`,`logoIdentifier` FROM `tconnect_server`", "DROP TABLE `tconnect_server`", "ALTER TABLE `_new_tconnect_server` RENAME TO `tconnect_server`");
  }
}
