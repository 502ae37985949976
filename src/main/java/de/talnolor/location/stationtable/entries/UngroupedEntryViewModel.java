/*
 * Station table entry that carries its own layout widths: a fixed minimum width for the signet,
 * and a time column width that switches with countdown mode. timeMinWidth is derived from the
 * superclass's isCountdown() LiveData. updateByTime refreshes the entry only while countdown mode
 * is on.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import de.talnolor.data.StationEntry;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class UngroupedEntryViewModel extends EntryViewModel {

    private final int signetMinWidth;
    private final int minWidthDefault;
    private final int minWidthCountdown;
    /**
     * The mapping function reads the width fields when it runs, not when it is created. It
     * therefore sees the values set in the constructor body, even though this initializer runs
     * before them.
     */
    private final LiveData<Integer> timeMinWidth =
            Transformations.map(isCountdown(), new TimeMinWidthFunction());

    public UngroupedEntryViewModel(@NonNull StationTableContext stationTable,
                                   @NonNull StationEntry entry,
                                   boolean isDeparture,
                                   boolean leftAlign,
                                   boolean killTime,
                                   int signetMinWidth,
                                   int minWidthDefault,
                                   int minWidthCountdown) {
        super(stationTable, entry, isDeparture, leftAlign, killTime);
        this.signetMinWidth = signetMinWidth;
        this.minWidthDefault = minWidthDefault;
        this.minWidthCountdown = minWidthCountdown;
    }

    @Override
    public void updateByTime() {
        // A time tick refreshes the entry only in countdown mode; otherwise it leaves the entry
        // unchanged.
        if (isCountdownValue()) {
            refresh();
        }
    }

    public int getSignetMinWidth() {
        return signetMinWidth;
    }

    public LiveData<Integer> getTimeMinWidth() {
        return timeMinWidth;
    }

    private class TimeMinWidthFunction implements Function<Boolean, Integer> {
        @Override
        public Integer apply(Boolean input) {
            return mapToMinWidth(input);
        }

        public Integer mapToMinWidth(Boolean isCountdown) {
            // A null input, such as before isCountdown() has a value, falls back to the default
            // width, the same as false.
            return isCountdown != null && isCountdown ? minWidthCountdown : minWidthDefault;
        }
    }
}
