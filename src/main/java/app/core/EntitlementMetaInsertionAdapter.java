/*
 * Writes EntitlementMeta entities through Room with a single INSERT OR REPLACE statement covering
 * nineteen columns. Room prepares the statement from createQuery and calls bind for each entity,
 * so every bind position here must match the column order in that query. Nullable values bind NULL
 * when absent, numeric fields go through bindLong, and enums are stored as the text of their
 * constant names. Three columns take their text from the repository: loading state, entitlement
 * options and display state.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.data.ticketing.EntitlementsDatabase;

public final class EntitlementMetaInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Supplies the loading-state helper and the converters used for columns 10, 17 and 18.
     */
    public final EntitlementsRepository repository;

    public EntitlementMetaInsertionAdapter(EntitlementsRepository entitlementsRepository, EntitlementsDatabase entitlementsDatabase) {
        super(entitlementsDatabase);
        this.repository = entitlementsRepository;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(@NonNull SupportSQLiteStatement stmt, @Nullable Object o) {
        EntitlementMeta value = (EntitlementMeta) o;
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        // sortingIndex, httpStatus and the three timestamps at positions 11 to 14 are bound with
        // bindLong and no null check, unlike the text columns.
        stmt.bindLong(2, value.getSortingIndex());
        if (value.getName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getName());
        }
        if (value.getInfo() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getInfo());
        }
        if (value.getPrice() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getPrice());
        }
        if (value.getProviderIconUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getProviderIconUrl());
        }
        if (value.getLoadURL() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getLoadURL());
        }
        if (value.getErrorURL() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getErrorURL());
        }
        if (value.getEntitlementObjectType() == null) {
            stmt.bindNull(9);
        } else {
            EntitlementType objectType = value.getEntitlementObjectType();
            String objectTypeName;
            // Only HTML and LIB map to text; any other EntitlementType reaches the default branch
            // and throws IllegalArgumentException, so bind fails and the row is not written.
            switch (objectType) {
                case HTML:
                    objectTypeName = "HTML";
                    break;
                case LIB:
                    objectTypeName = "LIB";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + objectType);
            }
            stmt.bindString(9, objectTypeName);
        }
        if (value.getLoadingState() == null) {
            stmt.bindNull(10);
        } else {
            // The loading state is turned into text by a static repository helper that takes this
            // adapter's repository as its first argument.
            stmt.bindString(10, EntitlementsRepository.loadingStateToString(this.repository, value.getLoadingState()));
        }
        stmt.bindLong(11, value.getHttpStatus());
        stmt.bindLong(12, value.getPurchasedAt());
        stmt.bindLong(13, value.getValidFrom());
        stmt.bindLong(14, value.getValidUntil());
        if (value.getEntitlementStatus() == null) {
            stmt.bindNull(15);
        } else {
            TicketStatus status = value.getEntitlementStatus();
            String statusName;
            // Four statuses map to their names, e.g. EXPIRED binds the text EXPIRED at position
            // 15; any other value throws like the type switch above.
            switch (status) {
                case ACTIVE:
                    statusName = "ACTIVE";
                    break;
                case CANCELLED:
                    statusName = "CANCELLED";
                    break;
                case EXPIRED:
                    statusName = "EXPIRED";
                    break;
                case VALID:
                    statusName = "VALID";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
            }
            stmt.bindString(15, statusName);
        }
        if (value.getBookingId() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getBookingId());
        }
        // The null check is on the converted string, not on the field, so the column gets NULL
        // whenever the converter returns null; the display state below follows the same rule.
        String _tmpOptions = this.repository.converters.fromEntitlementOptions(value.getEntitlementOptions());
        if (_tmpOptions == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, _tmpOptions);
        }
        String _tmp = this.repository.converters.fromDisplayState(value.getDisplayState());
        if (_tmp == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, _tmp);
        }
        if (value.getBookeeType() == null) {
            stmt.bindNull(19);
        } else {
            ProductCategory bookeeType = value.getBookeeType();
            String bookeeTypeName;
            // Eight product categories, from UNKNOWN to SUBSCRIPTION, map to their names at
            // position 19; any other value throws.
            switch (bookeeType) {
                case UNKNOWN:
                    bookeeTypeName = "UNKNOWN";
                    break;
                case TAXI:
                    bookeeTypeName = "TAXI";
                    break;
                case SCOOTER:
                    bookeeTypeName = "SCOOTER";
                    break;
                case MOPED:
                    bookeeTypeName = "MOPED";
                    break;
                case BIKE:
                    bookeeTypeName = "BIKE";
                    break;
                case CAR:
                    bookeeTypeName = "CAR";
                    break;
                case TICKET:
                    bookeeTypeName = "TICKET";
                    break;
                case SUBSCRIPTION:
                    bookeeTypeName = "SUBSCRIPTION";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + bookeeType);
            }
            stmt.bindString(19, bookeeTypeName);
        }
    }

    @Override
    @NonNull
    // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // The column order here defines the bind positions 1 to 19 used in bind; OR REPLACE makes
        // SQLite remove an existing row that conflicts on a uniqueness constraint and insert this
        // one instead.
        return "INSERT OR REPLACE INTO `entitlementMeta` (`id`,`sortingIndex`,`name`,`info`,`price`,`providerIconUrl`,`loadURL`,`errorURL`,`entitlementObjectType`,`loadingState`,`httpStatus`,`purchasedAt`,`validFrom`,`validUntil`,`entitlementStatus`,`bookingId`,`entitlementOptions`,`displayState`,`bookeeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
