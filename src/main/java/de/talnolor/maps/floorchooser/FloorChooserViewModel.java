/*
 * Holds the floor list and the selected floor for the floor chooser as LiveData. Both are written
 * with postValue, so callers may be on any thread.
 */
package de.talnolor.maps.floorchooser;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.IndoorLevel;

import java.util.Collections;
import java.util.List;

public class FloorChooserViewModel extends ViewModel {

    private final MutableLiveData<List<IndoorLevel>> levels = new MutableLiveData<>();
    private final MutableLiveData<IndoorLevel> selectedLevel = new MutableLiveData<>();

    public void setLevels(@NonNull List<IndoorLevel> levels) {
        // Sorts the caller's list in place, so the list that was passed in is reordered as well.
        Collections.sort(levels);
        this.levels.postValue(levels);
    }

    @NonNull
    public LiveData<List<IndoorLevel>> getLevels() {
        return levels;
    }

    public void setSelectedLevel(@Nullable IndoorLevel selectedLevel) {
        this.selectedLevel.postValue(selectedLevel);
    }

    @NonNull
    public LiveData<IndoorLevel> getSelectedLevel() {
        return selectedLevel;
    }

    public boolean hasMultipleLevels() {
        // Reads the current value. A list that has been posted but not yet delivered on the main
        // thread is not counted.
        return levels.getValue() != null && levels.getValue().size() >= 2;
    }
}
