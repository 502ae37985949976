/*
 * Feeds the options of one Suggestion to a list widget, showing each option's description as a
 * single TextView row. The Suggestion can be swapped at any time through setSuggestion, which
 * tells the widget to redraw.
 */
package de.rendavia.mticket.fragment.customerdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.rendavia.mticket.model.customer.Suggestion;
import de.rendavia.mticket.model.customer.SuggestionOption;
import de.tickeos.mobile.android.R;

/**
 * Adapter for suggestion selection.
 */
public class SuggestionAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private Suggestion mSuggestion;

    /**
     * Create SuggestionAdapter with Suggestion data and the provided context.
     */
    public SuggestionAdapter(Context context, Suggestion suggestion) {
        // The Suggestion must be non-null, because getCount and getItem read its options without a
        // check.
        setSuggestion(suggestion);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSuggestion.getOptions().size();
    }

    @Override
    public SuggestionOption getItem(int position) {
        return mSuggestion.getOptions().get(position);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they do not follow an option across setSuggestion calls.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SuggestionOption suggestionOption = getItem(position);
        TextView textView;
        if (convertView != null) {
            // Recycled rows are reused as they are. The cast holds because every row this adapter
            // creates is the inflated TextView.
            textView = (TextView)convertView;
        } else {
            textView = (TextView)mInflater.inflate(R.layout.eos_ms_suggestion_item, parent, false);
        }
        textView.setText(suggestionOption.getDescription());
        return textView;
    }

    /**
     * Set a different {@link Suggestion}.
     *
     * @param suggestion new Suggestion to show options of
     */
    public void setSuggestion(Suggestion suggestion) {
        mSuggestion = suggestion;
        notifyDataSetChanged();
    }
}
