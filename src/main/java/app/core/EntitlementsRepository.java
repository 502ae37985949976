/*
 * Implements EntitlementDao on a Room database. Each suspending operation wraps its work in a
 * callable or transaction object and passes it, with the Kotlin continuation, to
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, so the returned Object is the
 * coroutine result. observeMetas returns a Flow that re-runs its query whenever entitlementMeta
 * changes. It maps each row to an EntitlementMeta through the static string-to-enum parsers and
 * the shared UsageTypeConverters. fetchContentsInto fills a map keyed by entitlement id with
 * content rows and splits large maps into batches. The constructor creates the adapters and
 * converters once, and the helper objects that receive this repository share them.
 */
package app.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementContent;
import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.data.ticketing.EntitlementsDatabase;
import de.talnolor.spf.service.UsageClientMessage;
import de.talnolor.ticketing.TicketOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class EntitlementsRepository implements EntitlementDao {
    public final RoomDatabase database;
    public final EntitlementMetaInsertionAdapter metaInsertionAdapter;
    public final EntitlementMetaDeletionAdapter metaDeletionAdapter;
    public final EntitlementContentInsertionAdapter contentInsertionAdapter;
    public final EntitlementStatusUpdateAdapter statusUpdateAdapter;
    public final DeleteEntitlementContentStatement contentUpdateAdapter;
    public final EntitlementMetaDeleteStatement contentDeleteAdapter;
    public final EntitlementOptionsUpdateAdapter optionsUpdateAdapter;
    /**
     * Single converter instance for list and display-state columns, used by every row mapping in
     * observeMetas.
     */
    public final UsageTypeConverters converters;

    /**
     * converters is assigned first, so it is already set when this partly built repository is
     * passed to the metadata insertion adapter.
     */
    public EntitlementsRepository(@NonNull final EntitlementsDatabase database) {
        this.converters = new UsageTypeConverters();
        this.database = database;
        this.metaInsertionAdapter = new EntitlementMetaInsertionAdapter(this, database);
        this.metaDeletionAdapter = new EntitlementMetaDeletionAdapter(database);
        this.contentInsertionAdapter = new EntitlementContentInsertionAdapter(database);
        this.statusUpdateAdapter = new EntitlementStatusUpdateAdapter(database);
        this.contentUpdateAdapter = new DeleteEntitlementContentStatement(database);
        this.contentDeleteAdapter = new EntitlementMetaDeleteStatement(database);
        this.optionsUpdateAdapter = new EntitlementOptionsUpdateAdapter(database);
    }

    /**
     * value.getClass() makes a null value throw NullPointerException before the switch. Matching
     * is exact and case-sensitive: "BIKE" gives BIKE, while "bike" or any other text throws
     * IllegalArgumentException naming the value.
     */
    public static ProductCategory parseProductCategory(final EntitlementsRepository entitlementsRepository, final String value) {
        value.getClass();
        return switch (value) {
            case "TAXI" -> ProductCategory.TAXI;
            case "UNKNOWN" -> ProductCategory.UNKNOWN;
            case "CAR" -> ProductCategory.CAR;
            case "TICKET" -> ProductCategory.TICKET;
            case "SCOOTER" -> ProductCategory.SCOOTER;
            case "BIKE" -> ProductCategory.BIKE;
            case "MOPED" -> ProductCategory.MOPED;
            case "SUBSCRIPTION" -> ProductCategory.SUBSCRIPTION;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        };
    }

    /**
     * Goes by ordinal, not by name: position 0 gives "LOADING", 1 gives "LOADED", 2 gives
     * "FAILED". A round trip through parseLoadingState holds only while the LoadingState constants
     * keep that order. A null state throws NullPointerException.
     */
    public static String loadingStateToString(final EntitlementsRepository entitlementsRepository, final LoadingState loadingState) {
        return switch (loadingState.ordinal()) {
            case 2 -> "FAILED";
            case 1 -> "LOADED";
            case 0 -> "LOADING";
            default ->
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + loadingState);
        };
    }

    /**
     * Inverse of loadingStateToString. A null value throws NullPointerException and an unknown
     * string throws IllegalArgumentException, so a bad stored value fails the read of the whole
     * row.
     */
    public static LoadingState parseLoadingState(final EntitlementsRepository entitlementsRepository, final String value) {
        value.getClass();
        return switch (value) {
            case "FAILED" -> LoadingState.FAILED;
            case "LOADED" -> LoadingState.LOADED;
            case "LOADING" -> LoadingState.LOADING;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        };
    }

    /**
     * The stored status text maps to the TicketStatus constant of the same name. Only the four
     * names listed are accepted, and anything else throws.
     */
    public static TicketStatus parseEntitlementStatus(final EntitlementsRepository entitlementsRepository, final String value) {
        value.getClass();
        return switch (value) {
            case "CANCELLED" -> TicketStatus.CANCELLED;
            case "VALID" -> TicketStatus.VALID;
            case "EXPIRED" -> TicketStatus.EXPIRED;
            case "ACTIVE" -> TicketStatus.ACTIVE;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        };
    }

    /**
     * Only "LIB" and "HTML" are accepted. Any other stored object type throws and aborts the query
     * that reads it.
     */
    public static EntitlementType parseEntitlementType(final EntitlementsRepository entitlementsRepository, final String value) {
        value.getClass();
        return switch (value) {
            case "LIB" -> EntitlementType.LIB;
            case "HTML" -> EntitlementType.HTML;
            default ->
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        };
    }

    /**
     * The true argument runs the insertion callable inside a database transaction.
     */
    @Override
    public final Object insertMeta(final EntitlementMeta entitlementMeta, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertEntitlementCallable(this, entitlementMeta), continuation);
    }

    @Override
    public final Object findMetaById(final String s, final Continuation continuation) {
        // Query with one bind argument. Room placeholders are numbered from 1, hence bindString(1,
        // ...).
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM entitlementMeta WHERE id = ?", 1);
        if (s == null) {
            // In SQL a comparison with NULL is never true, so a null id matches no row.
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, s);
        }
        // The cancellation signal lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new EntitlementLoader(this, acquire), continuation);
    }

    @Override
    public final Flow<List<EntitlementMeta>> observeMetas() {
        // The query is acquired once and reused each time the flow re-runs. It is released only in
        // the callable's finalize, when the callable is garbage-collected.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM entitlementMeta ORDER BY sortingIndex", 0);
        // Table names Room watches: any write to entitlementMeta invalidates the flow and runs the
        // callable again.
        final String[] array = {"entitlementMeta"};
        final Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() {
                final EntitlementsRepository entitlementsRepository = EntitlementsRepository.this;
                final RoomDatabase database = entitlementsRepository.database;
                final UsageTypeConverters converters = entitlementsRepository.converters;
                final Cursor self = DBUtil.query(database, acquire, false, null);
                final ArrayList<EntitlementMeta> list;
                try {
                    // Column indexes are looked up by name once per run. A missing column throws
                    // IllegalArgumentException before any row is read.
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(self, "id");
                    final int sortingIndexColumn = CursorUtil.getColumnIndexOrThrow(self, "sortingIndex");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(self, "name");
                    final int infoColumn = CursorUtil.getColumnIndexOrThrow(self, "info");
                    final int priceColumn = CursorUtil.getColumnIndexOrThrow(self, "price");
                    final int providerIconUrlColumn = CursorUtil.getColumnIndexOrThrow(self, "providerIconUrl");
                    final int loadUrlColumn = CursorUtil.getColumnIndexOrThrow(self, "loadURL");
                    final int errorUrlColumn = CursorUtil.getColumnIndexOrThrow(self, "errorURL");
                    final int objectTypeColumn = CursorUtil.getColumnIndexOrThrow(self, "entitlementObjectType");
                    final int loadingStateColumn = CursorUtil.getColumnIndexOrThrow(self, "loadingState");
                    final int httpStatusColumn = CursorUtil.getColumnIndexOrThrow(self, "httpStatus");
                    final int purchasedAtColumn = CursorUtil.getColumnIndexOrThrow(self, "purchasedAt");
                    final int validFromColumn = CursorUtil.getColumnIndexOrThrow(self, "validFrom");
                    final int validUntilColumn = CursorUtil.getColumnIndexOrThrow(self, "validUntil");
                    final int statusColumn = CursorUtil.getColumnIndexOrThrow(self, "entitlementStatus");
                    final int bookingIdColumn = CursorUtil.getColumnIndexOrThrow(self, "bookingId");
                    final int optionsColumn = CursorUtil.getColumnIndexOrThrow(self, "entitlementOptions");
                    final int displayStateColumn = CursorUtil.getColumnIndexOrThrow(self, "displayState");
                    final int bookeeTypeColumn = CursorUtil.getColumnIndexOrThrow(self, "bookeeType");
                    // Pre-sized to the cursor's row count, so the list grows no further while the
                    // rows are read.
                    list = new ArrayList<>(self.getCount());
                    while (self.moveToNext()) {
                        // Text columns become null when the database value is NULL. The numeric
                        // columns below are read without that check.
                        final String id = self.isNull(idColumn) ? null : self.getString(idColumn);
                        final int sortingIndex = self.getInt(sortingIndexColumn);
                        final String name = self.isNull(nameColumn) ? null : self.getString(nameColumn);
                        final String info = self.isNull(infoColumn) ? null : self.getString(infoColumn);
                        final String price = self.isNull(priceColumn) ? null : self.getString(priceColumn);
                        final String providerIconUrl = self.isNull(providerIconUrlColumn) ? null : self.getString(providerIconUrlColumn);
                        final String loadUrl = self.isNull(loadUrlColumn) ? null : self.getString(loadUrlColumn);
                        final String errorUrl = self.isNull(errorUrlColumn) ? null : self.getString(errorUrlColumn);
                        // Enum columns go through the static parsers only when non-null. An
                        // unrecognised stored string throws and fails this emission of the flow.
                        final EntitlementType entitlementType = self.isNull(objectTypeColumn) ? null : parseEntitlementType(entitlementsRepository, self.getString(objectTypeColumn));
                        final LoadingState loadingState = self.isNull(loadingStateColumn) ? null : parseLoadingState(entitlementsRepository, self.getString(loadingStateColumn));
                        final int httpStatus = self.getInt(httpStatusColumn);
                        final long purchasedAt = self.getLong(purchasedAtColumn);
                        final long validFrom = self.getLong(validFromColumn);
                        final long validUntil = self.getLong(validUntilColumn);
                        final TicketStatus ticketStatus = self.isNull(statusColumn) ? null : parseEntitlementStatus(entitlementsRepository, self.getString(statusColumn));
                        final String bookingId = self.isNull(bookingIdColumn) ? null : self.getString(bookingIdColumn);
                        // The options and display-state columns are passed to the converters even
                        // when NULL, so the converters decide what a null value becomes.
                        final List<TicketOption> entitlementOptions = converters.toEntitlementOptions(self.isNull(optionsColumn) ? null : self.getString(optionsColumn));
                        final UsageClientMessage displayState = converters.toDisplayState(self.isNull(displayStateColumn) ? null : self.getString(displayStateColumn));
                        final ProductCategory productCategory = self.isNull(bookeeTypeColumn) ? null : parseProductCategory(entitlementsRepository, self.getString(bookeeTypeColumn));
                        list.add(new EntitlementMeta(id, sortingIndex, name, info, price, providerIconUrl, loadUrl, errorUrl, entitlementType, loadingState, httpStatus, purchasedAt, validFrom, validUntil, ticketStatus, bookingId, entitlementOptions, displayState, productCategory));
                    }
                }
                finally {
                    // The cursor is closed even when a parser throws partway through the rows.
                    self.close();
                }
                return list;
            }

            @Override
            public final void finalize() {
                acquire.release();
            }
        };
        // The false argument means the query runs without a wrapping transaction.
        return CoroutinesRoom.createFlow(this.database, false, array, callable);
    }

    @Override
    public final Object updateLoadingState(final String s, final LoadingState loadingState, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdateCallable(this, loadingState, s), continuation);
    }

    @Override
    public final Object saveEntitlement(final Entitlement entitlement, final Continuation continuation) {
        // withTransaction runs all steps of saving one entitlement atomically, so a failure
        // partway rolls back every write already made.
        return RoomDatabaseKt.withTransaction(this.database, new SaveEntitlementTransaction(this, entitlement), continuation);
    }

    @Override
    public final Object deleteEntitlementContents(final List list, final Continuation continuation) {
        // Runs the content deletion for the whole list inside one transaction.
        return CoroutinesRoom.execute(this.database, true, new DeleteContentsCallable(this, list), continuation);
    }

    @Override
    public final Object deleteMeta(final String s, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteStatementCallable(this, s), continuation);
    }

    @Override
    public final Object deleteMetas(final ArrayList list, final Continuation continuation) {
        // The true flag puts deletion of all listed metadata rows into one transaction, so they
        // are removed together.
        return CoroutinesRoom.execute(this.database, true, new DeleteMetasCallable(this, list), continuation);
    }

    @Override
    public final Object insertContent(final EntitlementContent entitlementContent, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new EntitlementInsertCall(this, entitlementContent), continuation);
    }

    /**
     * Fills the given map in place: a key whose entitlementId has a content row gets an
     * EntitlementContent built from that row, and the other keys are left as they are. This method
     * does not suspend and runs the query on the calling thread.
     */
    public final void fetchContentsInto(@NonNull final ArrayMap<String, EntitlementContent> map) {
        final Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // More than 999 keys would exceed SQLite's traditional default limit of 999 bound
        // parameters. RelationUtil instead splits the map into smaller batches and fetches each
        // through ContentsFetchCallback.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, new ContentsFetchCallback(this));
            return;
        }
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `entitlementId`,`value` FROM `entitlementContent` WHERE `entitlementId` IN (");
        final int size = keySet.size();
        // One placeholder per key. For keys {"a","b"} the SQL ends in IN (?,?), with "a" bound at
        // 1 and "b" at 2.
        StringUtil.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), size + 0);
        final Iterator<String> iterator = keySet.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            final String s = iterator.next();
            if (s == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, s);
            }
            ++i;
        }
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "entitlementId");
            // A result without an entitlementId column leaves the map unchanged; the finally block
            // still closes the cursor.
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                final String value = (query.isNull(columnIndex) ? null : query.getString(columnIndex));
                if (value != null) {
                    // Rows with a null id, or with an id that is not a key of the map, are
                    // skipped.
                    if (!map.containsKey((Object) value)) {
                        continue;
                    }
                    // Columns 0 and 1 follow the SELECT order entitlementId, value. If several
                    // rows share an id, each put replaces the previous one, so the last row read
                    // wins.
                    map.put(value, new EntitlementContent(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1)));
                }
            }
        }
        finally {
            query.close();
        }
    }

    public final Object getAllEntitlementContents(final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new GetAllContentsCallable(this), continuation);
    }

    public final Object getEntitlementContent(final String s, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new GetEntitlementContentCallable(this, s), continuation);
    }

    @Override
    public final Object getEntitlementMetaById(final String s, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new GetEntitlementMetaCallable(this, s), continuation);
    }

    @Override
    public final Object insertContents(final List list, final Continuation continuation) {
        // All contents in the list are inserted in one transaction, so a failure leaves none of
        // them stored.
        return RoomDatabaseKt.withTransaction(this.database, new InsertContentsTransaction(this, list), continuation);
    }

    @Override
    public final Object deleteEntitlementById(final String s, final Continuation continuation) {
        // Runs every deletion step for one entitlement in a single transaction.
        return RoomDatabaseKt.withTransaction(this.database, new DeleteByIdTransaction(this, s), continuation);
    }
}
