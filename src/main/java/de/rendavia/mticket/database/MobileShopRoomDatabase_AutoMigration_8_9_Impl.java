/*
 * Room migration from version 8 to 9 that adds storableAsFavorite to product. SQLite accepts a NOT
 * NULL column in ADD COLUMN only with a non-null default, so existing rows receive 0.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MobileShopRoomDatabase_AutoMigration_8_9_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_8_9_Impl() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `product` ADD COLUMN `storableAsFavorite` INTEGER NOT NULL DEFAULT 0");
  }
}
