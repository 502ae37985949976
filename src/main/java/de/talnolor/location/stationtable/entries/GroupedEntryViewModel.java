/*
 * Holds a station table entry whose display data lives in a wrapped StationTableEntryModel,
 * exposed as LiveData so bound views follow each change. The superclass gets the departure,
 * alignment and kill-time flags from that model once, at construction. Countdown and time updates
 * then put a changed copy into the LiveData instead of editing the held model.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import de.talnolor.data.StationEntry;
import de.talnolor.model.stationtable.StationTableEntryModel;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.StationTableUtils;

@MainThread
@KeepViewModel
public class GroupedEntryViewModel extends EntryViewModel {

    /**
     * Set in the constructor. Later changes always put a new object from copy() here rather than
     * changing the held one, so observers get a distinct instance.
     */
    private final MutableLiveData<StationTableEntryModel> wrappedModelLiveData = new MutableLiveData<>();

    public GroupedEntryViewModel(@NonNull StationTableContext stationTable,
                                 @NonNull StationEntry entry,
                                 @NonNull StationTableEntryModel wrappedModel) {
        super(stationTable, entry, wrappedModel.isDeparture(), wrappedModel.isLeftAlign(),
                wrappedModel.isKillTime());
        wrappedModelLiveData.setValue(wrappedModel);
    }

    public LiveData<StationTableEntryModel> getWrappedModel() {
        return wrappedModelLiveData;
    }

    @Override
    public void setCountdown(boolean enabled) {
        super.setCountdown(enabled);
        StationTableEntryModel model = wrappedModelLiveData.getValue();
        if (model != null) {
            model = model.copy();
            model.setCountdown(enabled);
            // setValue needs the main thread, which the class annotation asks of every caller.
            wrappedModelLiveData.setValue(model);
        }
    }

    @Override
    public void updateByTime() {
        StationTableEntryModel model = wrappedModelLiveData.getValue();
        if (model != null) {
            model = model.copy();
            // Only the time info is recomputed, from the model's stop and direction; all other
            // fields carry over from the copy.
            model.setTimeInfo(StationTableUtils.getTimeInfo(model.getStop(), model.isDeparture()));
            wrappedModelLiveData.setValue(model);
        }
    }
}
