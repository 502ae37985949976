/*
 * Five placeholders are filled: the four SET values and then the uid of the WHERE clause. The same
 * type converter as the insert adapter turns the icon into the stored bitmap id.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

/**
 * Binds an EmergencyContact to the update statement, keyed by its uid.
 */
public final class EmergencyContactUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final EmergencyContactDaoImpl dao;

    public EmergencyContactUpdateAdapter(EmergencyContactDaoImpl dao, EmergencyContactDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR ABORT stops the statement on a constraint conflict. Setting uid to itself leaves the
        // key unchanged.
        return "UPDATE OR ABORT `emergency_contact` SET `name` = ?,`phone_number` = ?,`bitmap_storage_id` = ?,`uid` = ? WHERE `uid` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, Object entity) {
        EmergencyContact contact = (EmergencyContact) entity;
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
        // The photo is converted again on every update, not only when it changed.
        statement.bindLong(3, EmergencyContactDaoImpl.getTypeConverter(dao).fromDrawable(contact.getIcon()));
        statement.bindLong(4, contact.getUid());
        // The WHERE uid selects the row; a uid that matches no row updates nothing.
        statement.bindLong(5, contact.getUid());
    }
}
