/*
 * Room calls createQuery for the SQL and bind to fill its four placeholders for each contact. The
 * dao is held only to reach its type converter, which turns the icon into the long stored as
 * bitmap_storage_id.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

/**
 * Binds an EmergencyContact to the insert statement; the photo goes through the DAO's type
 * converter, which stores the bitmap and gives its storage id.
 */
public final class EmergencyContactInsertAdapter extends EntityInsertionAdapter {
    public final EmergencyContactDaoImpl dao;

    public EmergencyContactInsertAdapter(EmergencyContactDaoImpl dao, EmergencyContactDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // nullif writes a uid of 0 as NULL. Any other uid is written as given, and OR REPLACE
        // resolves a conflicting row by replacing it.
        return "INSERT OR REPLACE INTO `emergency_contact` (`name`,`phone_number`,`bitmap_storage_id`,`uid`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @Nullable Object entity) {
        EmergencyContact contact = (EmergencyContact) entity;
        // bindString takes no null, so a missing name is bound as SQL NULL instead.
        if (contact.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contact.getName());
        }
        if (contact.getPhoneNumber() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contact.getPhoneNumber());
        }
        // The icon is run through the converter on every insert, and the id it returns is what
        // gets bound here.
        statement.bindLong(3, EmergencyContactDaoImpl.getTypeConverter(dao).fromDrawable(contact.getIcon()));
        // This fills the nullif placeholder, so the value 0 ends up as NULL.
        statement.bindLong(4, contact.getUid());
    }
}
