/*
 * Room DAO for shortcut candidates. Every method is a suspend function, which is why each takes a
 * Continuation.
 */
package app.core;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ShortcutCandidateDao {
    @Query("SELECT * FROM ShortcutCandidate WHERE systemId IN (:ids)")
    Object getBySystemIds(List<String> ids, Continuation<? super List<ShortcutCandidate>> continuation);

    /**
     * lastUsage is in milliseconds and strftime returns seconds, hence the factor of 1000. Rows
     * unused for more than 60 days are deleted unless their systemId is excluded.
     */
    @Query("DELETE FROM ShortcutCandidate WHERE lastUsage <   strftime('%s', 'now', '-60 days') * 1000 AND systemId NOT IN (:excludedSystemIds)")
    Object deleteOlderThanExcluding(ArrayList<String> excludedSystemIds, Continuation<? super Unit> continuation);

    /**
     * In Room, conflict strategy 1 is REPLACE, so a row with an existing key overwrites the old
     * one.
     */
    @Insert(onConflict = 1)
    Object insertAll(ShortcutCandidate[] candidates, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM ShortcutCandidate WHERE type = :type AND `key` = :key")
    Object getByTypeAndKey(ShortcutType type, String key, Continuation<? super ShortcutCandidate> continuation);

    @Query("DELETE FROM ShortcutCandidate WHERE type = :type AND `key` = :key")
    Object deleteByTypeAndKey(ShortcutType type, String key, Continuation<? super Unit> continuation);

    @Query("DELETE FROM ShortcutCandidate WHERE type = :type")
    Object deleteByType(ShortcutType type, Continuation<? super Unit> continuation);

    /**
     * Score is priority × (1 − (days since use / 33)²) + 50 if registered, and the four highest
     * are kept. For example, priority 10 used today scores 10, used 33 days ago scores 0, and a
     * registered row gains 50.
     */
    @Query("SELECT * FROM ShortcutCandidate ORDER BY priority * (-((1/33.0 * (strftime('%s','now') - lastUsage / 1000) / (24 * 60 * 60)) * (1/33.0 * (strftime('%s','now') - lastUsage / 1000) / (24 * 60 * 60))) + 1) + registered * 50 DESC LIMIT 4")
    Object getTopCandidates(Continuation<? super List<ShortcutCandidate>> continuation);

    /**
     * Sets registered to 1 for rows whose systemId is in the list and to 0 for all others.
     */
    @Query("UPDATE ShortcutCandidate SET registered = `systemId` IN (:registeredShortcutIds)")
    Object updateRegistered(ArrayList<String> registeredShortcutIds, Continuation<? super Unit> continuation);
}
