/*
 * Room adapter that deletes one emergency_contact row per entity, matching on its uid. Room binds
 * each entity through bind, which fills the single placeholder of the query from createQuery.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase;

public final class EmergencyContactDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public EmergencyContactDeleteAdapter(EmergencyContactDatabase emergencyContactDatabase) {
        super(emergencyContactDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM `emergency_contact` WHERE `uid` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // SQLite parameters are 1-based; the object must be an EmergencyContact or the cast
        // throws.
        supportSQLiteStatement.bindLong(1, ((EmergencyContact) obj).getUid());
    }
}
