/*
 * Keeps one SQLiteOpenHelper per process for the file mticket_peers.db, created on the first
 * getInstance call. It builds the widget table from AppWidgetPeer's names when the file is first
 * created.
 */
package de.rendavia.mticket.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.rendavia.mticket.services.widget.AppWidgetPeer;

/**
 * The shop's plain SQLite database beside the Room one ({@link MobileShopRoomDatabase}): it holds
 * the tables of the NextSqlitePeer stores, here the placed home-screen widgets (AppWidgetPeer).
 */
public class DatabaseProvider extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mticket_peers.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseProvider sInstance;

    private DatabaseProvider(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseProvider getInstance(Context context) {
        if (sInstance == null) {
            // Stores the application context, since the static instance outlives any Activity;
            // later calls ignore the context they pass.
            sInstance = new DatabaseProvider(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when the file does not exist yet. The widget id is
        // INTEGER PRIMARY KEY, so a second row with the same id is a constraint conflict.
        db.execSQL("CREATE TABLE " + AppWidgetPeer.TABLE_NAME + " ("
                + AppWidgetPeer.COLUMN_WIDGET_ID + " INTEGER PRIMARY KEY, "
                + AppWidgetPeer.COLUMN_WIDTH + " INTEGER, "
                + AppWidgetPeer.COLUMN_HEIGHT + " INTEGER, "
                + AppWidgetPeer.COLUMN_TYPE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
