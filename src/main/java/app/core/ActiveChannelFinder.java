/*
 * Stores push channels in a SQLite table named channels, and per-key subscription records in a
 * preference store. Writes go through fillChannelValues, which flattens a LocalizedItem into
 * columns: report type names are joined with commas and URL-encoded option JSON is joined with
 * ampersands. Reads go through queryChannels and readChannel, which split those strings apart
 * again. Each database entry point opens the shared helper's database through getDatabase and
 * closes it with try-with-resources. saveChannel, saveChannels and loadChannels are synchronized
 * on the class.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.OptionalTextAppender;
import unnamed.TextAppender;

import de.talnolor.utils.DatabaseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ActiveChannelFinder
{
    /**
     * A row that clashes on a unique constraint is overwritten.
     */
    @SuppressLint("NewApi")
    public static synchronized void saveChannel(final Context context, final LocalizedItem pushChannel) {
        try (final SQLiteDatabase database = getDatabase(context)) {
            final ContentValues contentValues = new ContentValues();
            fillChannelValues(contentValues, pushChannel);
            database.insertWithOnConflict("channels", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Deletes every channel row whose id is not among the given items; saveChannels does this
     * first. The ids are joined as quoted SQL literals, so ids a and b become 'a','b'. The caller
     * opens and closes the database. With an empty list the clause becomes NOT IN (), which SQLite
     * treats as true for every row, so all channels are deleted.
     */
    public static void deleteChannelsNotIn(@NonNull final SQLiteDatabase sqLiteDatabase, @NonNull final List<LocalizedItem> list) {
        String ids = "";
        for (final LocalizedItem item : list) {
            if (!ids.isEmpty()) {
                ids = ids.concat(",");
            }
            // Single quotes are doubled so an id cannot end the SQL string literal
            ids = TextAppender.builderOf(ids, "'").append(String.valueOf(item.getId()).replace("'", "''")).append("'").toString();
        }
        sqLiteDatabase.execSQL(String.format(Locale.US, "DELETE FROM %1$s WHERE %2$s NOT IN (%3$s)", "channels", "id", ids));
    }

    @NonNull
    public static ChannelData readChannel(final Cursor cursor) {
        // Reads only the row the cursor is on, so the caller must position it first, as
        // queryChannels does with moveToFirst and moveToNext.
        final String id = cursor.getString(cursor.getColumnIndex("id"));
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        final String address = cursor.getString(cursor.getColumnIndex("address"));
        final boolean active = DatabaseUtils.getBooleanOrFallback(cursor, "active", true);
        final int type = PushChannelUtils.pushChannelTypeFromName(cursor.getString(cursor.getColumnIndex("type")));
        final String subscriptionTypes = DatabaseUtils.getStringOrFallback(cursor, "subscription_types", "");
        final ArrayList<LocalizedItem.ReportType> reportTypes = new ArrayList<LocalizedItem.ReportType>();
        // The guard is needed because "".split(",") yields one empty string, which
        // ReportType.valueOf would reject with IllegalArgumentException. Names written by
        // fillChannelValues come from name(), so they read back; any other name throws here.
        if (!subscriptionTypes.isEmpty()) {
            for (final String typeName : subscriptionTypes.split(",")) {
                reportTypes.add(LocalizedItem.ReportType.valueOf(typeName));
            }
        }
        final String language = DatabaseUtils.getStringOrFallback(cursor, "language", null);
        final String options = DatabaseUtils.getStringOrFallback(cursor, "options", "");
        final ArrayList<LocalizedItem.KeyValueEntry> optionEntries = new ArrayList<LocalizedItem.KeyValueEntry>();
        if (!options.isEmpty()) {
            // Splitting on & works because fillChannelValues URL-encodes each option's JSON,
            // turning any & inside it into %26. Each piece is decoded back to JSON text and parsed
            // into a KeyValueEntry.
            for (final String entry : options.split("&")) {
                try {
                    final String decoded = URLDecoder.decode(entry, "UTF-8");
                    optionEntries.add(LocalizedItem.KeyValueEntry.fromJson(JsonTextParser.parse(decoded).toJsonObject()));
                }
                catch (UnsupportedEncodingException ex) {
                    throw new RuntimeException("Decoding ChannelOption failed!", ex);
                }
            }
        }
        return new ChannelData(id, name, address, active, type, reportTypes, language, optionEntries);
    }

    public static void fillChannelValues(final ContentValues contentValues, final LocalizedItem localizedItem) {
        // Cleared first because saveChannels reuses one ContentValues instance for every item.
        contentValues.clear();
        contentValues.put("id", localizedItem.getId());
        contentValues.put("name", localizedItem.getName());
        contentValues.put("address", localizedItem.getAddress());
        contentValues.put("active", localizedItem.isActive());
        contentValues.put("type", PushChannelUtils.pushChannelTypeName(localizedItem.getType()));
        final Iterator typeIterator = localizedItem.getSubscriptionTypes().iterator();
        String types = "";
        while (typeIterator.hasNext()) {
            final LocalizedItem.ReportType reportType = (LocalizedItem.ReportType) typeIterator.next();
            // No comma goes before the first name, so types A then B give "A,B", which readChannel
            // splits on the same comma.
            types = TextBuilder.from(types).append(types.isEmpty() ? "" : ",").append(reportType.name()).toString();
        }
        contentValues.put("subscription_types", types);
        contentValues.put("language", localizedItem.getLanguage());
        final Iterator optionIterator = localizedItem.getOptions().iterator();
        String options = "";
        while (optionIterator.hasNext()) {
            String encode = ((LocalizedItem.KeyValueEntry) optionIterator.next()).toJson().toString();
            try {
                encode = URLEncoder.encode(encode, "UTF-8");
            }
            catch (UnsupportedEncodingException ex) {}
            // Options are joined with & in the same way; with no options the column holds an empty
            // string, which readChannel reads back as no entries.
            options = OptionalTextAppender.appendAll(TextBuilder.from(options), options.isEmpty() ? "" : "&", encode);
        }
        contentValues.put("options", options);
    }

    @Nullable
    public static AlertSubscription loadChannelOptions(@NonNull final String key) {
        final PreferenceStore storagePrefs = PrefsStorage.getStoragePrefs("PushChannelStorage");
        if (!storagePrefs.contains(key)) {
            return null;
        }
        return new AlertSubscription(JsonTextParser.parse(storagePrefs.get(key)).toJsonObject());
    }

    /**
     * For ids x and y the query is SELECT * FROM channels WHERE id IN ('x','y'); ids with no
     * stored row are simply absent from the result.
     */
    public static synchronized ArrayList<LocalizedItem> loadChannels(@NonNull final Context context, @NonNull final List<String> list) {
        String ids = "";
        for (final String id : list) {
            if (!ids.isEmpty()) {
                ids += ",";
            }
            // Single quotes are doubled so an id cannot end the SQL string literal
            ids = ids + "'" + String.valueOf(id).replace("'", "''") + "'";
        }
        return queryChannels(context, "SELECT * FROM channels WHERE id IN (" + ids + ");");
    }

    @SuppressLint("NewApi")
    public static ArrayList<LocalizedItem> queryChannels(@NonNull final Context context, final String sql) {
        final ArrayList<LocalizedItem> list = new ArrayList<LocalizedItem>();
        try (final SQLiteDatabase database = getDatabase(context)) {
            try (final Cursor rawQuery = database.rawQuery(sql, null)) {
                if (rawQuery.moveToFirst()) {
                    do {
                        list.add(readChannel(rawQuery));
                    } while (rawQuery.moveToNext());
                }
            }
        }
        return list;
    }

    /**
     * Creates the shared ChannelDatabaseHelper on first use from the application context, so it
     * does not hold on to an activity, then returns its writable database. Callers close what it
     * returns.
     */
    public static SQLiteDatabase getDatabase(@NonNull final Context context) {
        if (ChannelDatabaseHelper.instance == null) {
            ChannelDatabaseHelper.instance = new ChannelDatabaseHelper(context.getApplicationContext());
        }
        return ChannelDatabaseHelper.instance.getWritableDatabase();
    }

    public static void storeChannelOptions(@NonNull final String key, @NonNull final LocalizedItem localizedItem) {
        PrefsStorage.getStoragePrefs("PushChannelStorage").put(key, new AlertSubscription(localizedItem).json.toString());
    }

    @SuppressLint("NewApi")
    public static synchronized void saveChannels(@NonNull final Context context, @NonNull final List<LocalizedItem> list) {
        try (final SQLiteDatabase database = getDatabase(context)) {
            deleteChannelsNotIn(database, list);
            final ContentValues contentValues = new ContentValues();
            for (final LocalizedItem pushChannel : list) {
                fillChannelValues(contentValues, pushChannel);
                database.insertWithOnConflict("channels", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }
}
