/*
 * Room data access interface for the emergency_contact table: a LiveData query that Room re-emits
 * when the table changes, plus batch insert, update and delete. Inserting a contact whose primary
 * key already exists replaces that row.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.List;

@Dao
public interface EmergencyContactDao {

    @Query("SELECT * FROM emergency_contact")
    LiveData<List<EmergencyContact>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EmergencyContact... pContact);

    @Update
    void update(EmergencyContact... pContact);

    @Delete
    void delete(EmergencyContact... pContact);
}
