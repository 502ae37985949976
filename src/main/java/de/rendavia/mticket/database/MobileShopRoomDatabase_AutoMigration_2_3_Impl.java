/*
 * Room migration from version 2 to 3 that only creates three tables, resource, semester and
 * messages, without touching existing data; IF NOT EXISTS turns each statement into a no-op when
 * the table is already there.
 */
package de.rendavia.mticket.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MobileShopRoomDatabase_AutoMigration_2_3_Impl extends Migration {
  public MobileShopRoomDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Rows are keyed by backend and identifier together, so the same identifier can appear once
    // per backend.
    db.execSQL("CREATE TABLE IF NOT EXISTS `resource` (`identifier` TEXT NOT NULL, `backend` TEXT NOT NULL, `hash` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `resource_hash` TEXT NOT NULL, PRIMARY KEY(`backend`, `identifier`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `semester` (`semester_id` INTEGER NOT NULL, `semester_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `begin` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`semester_id`))");
    // The from, to and history timestamp columns are nullable INTEGERs; among the history fields
    // only historyNeverShowAgain is required.
    db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `from` INTEGER, `to` INTEGER, `type` TEXT NOT NULL, `interval` TEXT NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `actions` TEXT, `historyLastShownTimestamp` INTEGER, `historyLastShownSessionId` TEXT, `historyLastCancelTimestamp` INTEGER, `historyLastCancelSessionId` TEXT, `historyNeverShowAgain` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
