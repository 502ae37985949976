package app.core;

import androidx.lifecycle.Observer;

/**
 * Takes the results of one source of a {@link LocationSourceManager} and merges the results of all
 * its sources, in the order history, contacts, online.
 */
public final class ResultsObserver implements Observer<MergingLocationList> {
    public final LocationSourceManager manager;
    public final SuggestionItem.SourceType type;

    public ResultsObserver(LocationSourceManager manager, SuggestionItem.SourceType type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onChanged(MergingLocationList list) {
        LocationSourceManager.SourceHolder holder = (LocationSourceManager.SourceHolder) manager.sources.get(type);
        if (holder == null) {
            return;
        }
        holder.results = list;
        MergingLocationList merged = new MergingLocationList();
        for (SuggestionItem.SourceType sourceType : SuggestionItem.SourceType.values()) {
            if (manager.hasResults(sourceType)) {
                manager.addResultsTo(sourceType, merged);
            }
        }
        manager.results.setValue(merged);
        manager.updateSuggestion();
    }
}
