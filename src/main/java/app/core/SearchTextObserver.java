/*
 * LiveData observer that stores each emitted CharSequence as the adapter's error text, then
 * reports a full data change so every row rebinds.
 */
package app.core;

import androidx.lifecycle.Observer;

public final class SearchTextObserver implements Observer {
    public final LocationSearchAdapter adapter;

    public SearchTextObserver(LocationSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object value) {
        CharSequence errorText = (CharSequence) value;
        LocationSearchAdapter adapter = this.adapter;
        adapter.errorText = errorText;
        adapter.notifyDataSetChanged();
    }
}
