package app.core;

import androidx.annotation.WorkerThread;

import de.talnolor.tariff.filters.config.TariffFilter;
import de.talnolor.tariff.filters.config.TariffFilterConfig;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the selected option of each configured tariff filter.
 */
public final class TariffFilterState {

    public final PreferenceStore defaults;
    public final HashMap<String, String> selections = new HashMap<>();

    /**
     * Creates the selections for all filters of the given configuration.
     * Reads stored defaults, so it should run on a worker thread.
     *
     * @param config The configuration for filters that should be loaded
     */
    @WorkerThread
    public TariffFilterState(TariffFilterConfig config) {
        defaults = PrefsStorage.getStoragePrefs("tariff_filter_defaults");
        // Filters sharing a key across groups overwrite each other; the last one read wins.
        for (List<TariffFilter> group : config.getFilterRows()) {
            for (TariffFilter filter : group) {
                selections.put(filter.getCategory(), getPreset(filter));
            }
        }
    }

    /**
     * Get the stored selection if the filter uses one and it is a valid option, else the filter's default option
     * if it is valid, else the first option.
     *
     * @param filter The filter to look at
     * @return The preset option
     */
    private String getPreset(TariffFilter filter) {
        String selection;
        // Order of choice is the stored value, then the filter default, then the first option; any
        // pick outside the options is skipped.
        if (filter.isPersistent()) {
            selection = defaults.get(filter.getCategory());
            if (filter.getOptions().contains(selection)) {
                return selection;
            }
        }
        selection = filter.getDefaultOption();
        // A filter with no options throws IndexOutOfBoundsException here.
        return filter.getOptions().contains(selection) ? selection : filter.getOptions().get(0);

    }

    /**
     * Get the selected option's index of given possibilities.
     *
     * @param filter The filter to read the value from.
     * @return The integer index of the selected option.
     */
    public final int indexOfSelection(TariffFilter filter) {
        // Returns minus one when the key has no selection or the selection is not among the
        // options.
        return filter.getOptions().indexOf(selections.get(filter.getCategory()));
    }

}
