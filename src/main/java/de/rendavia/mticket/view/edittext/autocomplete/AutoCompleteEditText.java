/*
 * Base for a text field that suggests completions in a drop-down list as the user types. Each text
 * change cancels any running lookup and, after a pause, calls the subclass's update(), which
 * fetches candidates and hands them back through setCandidates(). setCandidates() refills both the
 * adapter and mCandidates, then shows the drop-down. mCandidates is the shared list that
 * subclasses search when checking or resolving the typed text. The constructors call init(), which
 * calls the abstract createAdapter() before any subclass field initializer or constructor body has
 * run.
 */
package de.rendavia.mticket.view.edittext.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import de.rendavia.mticket.autocomplete.AutoCompleteResult;
import de.rendavia.mticket.view.edittext.LimitedEntryEditText;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoCompleteEditText<T, R extends AutoCompleteResult<T>>
        extends LimitedEntryEditText
        implements AdapterView.OnItemClickListener {

    /**
     * Minimum typed length before the drop-down filters and a delayed update is scheduled; a
     * single character is enough.
     */
    protected static final int AUTO_COMPLETE_START_LENGTH = 1;
    /**
     * Delay in milliseconds passed to postDelayed, so an update fires 500 ms after the last
     * keystroke.
     */
    protected static final int DEFAULT_UPDATE_DELAY = 500;

    /**
     * Final and never replaced, so the reference given to createAdapter in init() and returned by
     * getCandidates() stays the same; only its contents change.
     */
    private final List<T> mCandidates = new ArrayList<>();

    private ArrayAdapter<T> mAdapter;

    // Callbacks
    private Runnable mUpdateRunnable = this::update;

    private int mUpdateDelay = DEFAULT_UPDATE_DELAY;

    public AutoCompleteEditText(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCompleteEditText(Context context) {
        super(context);
        init();
    }

    public abstract void cancelUpdate();

    public abstract ArrayAdapter<T> createAdapter(List<T> candidates);

    /**
     * Runs from every constructor, so the adapter, threshold and click listener exist before any
     * text is entered.
     */
    private void init() {
        mAdapter = createAdapter(mCandidates);

        getEditTextView().setThreshold(AUTO_COMPLETE_START_LENGTH);
        getEditTextView().setOnItemClickListener(this);

        getEditTextView().setAdapter(mAdapter);
    }

    public abstract void update();

    /**
     * Removing first keeps at most one pending update, so each keystroke restarts the 500 ms wait
     * instead of queueing another lookup.
     */
    private void repostRunnable() {
        removeCallbacks(mUpdateRunnable);
        postDelayed(mUpdateRunnable, mUpdateDelay);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any in-flight lookup is cancelled and any pending one dropped on every edit, so a result
        // for older text is never started or scheduled.
        cancelUpdate();
        removeCallbacks(mUpdateRunnable);
        // No update is scheduled for empty text or for text that already equals a valid entry, so
        // text set by picking a suggestion does not start a new lookup.
        if (editable != null && editable.length() >= AUTO_COMPLETE_START_LENGTH && !isEntryValid(editable)) {
            repostRunnable();
        }
    }

    public List<T> getCandidates() {
        return mCandidates;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter must be an AutocompleteAdapter, whose itemToString gives the text written
        // back into the field for the picked item.
        setText(((AutocompleteAdapter) parent.getAdapter()).itemToString(parent.getItemAtPosition(position)));
    }

    @SuppressWarnings("unchecked")
    public void setCandidates(List<T> acCardRegisterTickets) {
        // Notification is switched off during the bulk clear and add, so the list view is
        // refreshed once by notifyDataSetChanged instead of once per item.
        final ArrayAdapter adapter = mAdapter;
        adapter.setNotifyOnChange(false);
        adapter.clear();
        if (acCardRegisterTickets != null) {
            int mCandidatesCount = acCardRegisterTickets.size();
            for (int i = 0; i < mCandidatesCount; i++) {
                adapter.add(acCardRegisterTickets.get(i));
            }
        }
        // mCandidates is refilled separately so later lookups through getCandidates() see exactly
        // the new set; a null argument leaves both the adapter and the list empty.
        mCandidates.clear();
        if (acCardRegisterTickets != null) {
            mCandidates.addAll(acCardRegisterTickets);
        }

        adapter.notifyDataSetChanged();
        // Filtering with null resets any earlier filter so the drop-down shows all the new items.
        adapter.getFilter().filter(null);

        // WRAP_CONTENT lets the drop-down size to its items before it is shown.
        getEditTextView().setDropDownHeight(WindowManager.LayoutParams.WRAP_CONTENT); // -2
        getEditTextView().showDropDown();
    }
}
