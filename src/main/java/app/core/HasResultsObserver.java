package app.core;

import androidx.lifecycle.Observer;

/**
 * Target a {@link LocationSourceManager}: it has results while any of its sources has. Target a
 * {@link LocationSearchFragment}: its list shows results once there are any.
 */
public final class HasResultsObserver implements Observer<Boolean> {
    public final Object target;
    public final Object arg;

    public HasResultsObserver(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onChanged(Boolean hasResults) {
        if (target instanceof LocationSourceManager) {
            LocationSourceManager manager = (LocationSourceManager) target;
            boolean any = false;
            for (SuggestionItem.SourceType type : SuggestionItem.SourceType.values()) {
                any |= manager.hasResults(type);
            }
            manager.hasResults.setValue(any || Boolean.TRUE.equals(hasResults));
        } else if (target instanceof LocationSearchFragment && Boolean.TRUE.equals(hasResults)) {
            // results came in: an earlier search's error row gives way to them
            LocationSearchAdapter adapter = ((LocationSearchFragment) target).getResultAdapter();
            if (adapter != null && adapter.errorText != null) {
                adapter.errorText = null;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
