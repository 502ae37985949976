/*
 * Room migration from version 12 to 13 that adds two non-null integer flag columns each to product
 * and ticket_meta. The DEFAULT clause is what lets ALTER TABLE ADD COLUMN accept NOT NULL in
 * SQLite; existing rows take the default, so no data copy or table rebuild is needed.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.DatabaseUtilsKt;

final class MobileShopRoomDatabase_AutoMigration_12_13_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    DatabaseUtilsKt.execAllSql(db, "ALTER TABLE `product` ADD COLUMN `ticketSecurityEnabled` INTEGER NOT NULL DEFAULT false", "ALTER TABLE `product` ADD COLUMN `ticketSecurityFallback` INTEGER NOT NULL DEFAULT false", "ALTER TABLE `ticket_meta` ADD COLUMN `ticket_security_enabled` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `ticket_meta` ADD COLUMN `ticket_security_fallback` INTEGER NOT NULL DEFAULT 0");
  }
}
