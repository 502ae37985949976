package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push channel storage's database: one "channels" table, a row per channel (see
 * {@link ActiveChannelFinder}).
 */
public final class ChannelDatabaseHelper extends SQLiteOpenHelper {
    /** The one helper, created by {@link ActiveChannelFinder#getDatabase(Context)}. */
    public static ChannelDatabaseHelper instance;

    public ChannelDatabaseHelper(Context context) {
        super(context, "haf-push-channels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE channels (id TEXT PRIMARY KEY, name TEXT, address TEXT, active INTEGER, type TEXT, "
                + "subscription_types TEXT, language TEXT, options TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
