/*
 * One LiveData observer class serves two cases chosen by kind. Kind 0 stores a new suggestion text
 * for a source type in a LocationSourceManager and asks it to update. Any other kind shows a
 * changed MyCalendar as a readable time in a ComplexButton summary, or clears the summary when the
 * value is null. What first and second hold depends on kind.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.data.MyCalendar;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.StringUtils;

public final class SummaryObserver implements Observer {
    /**
     * Kind 0 selects the suggestion case; every other value selects the time-summary case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SummaryObserver(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                LocationSourceManager locationSourceManager = (LocationSourceManager) first;
                SuggestionItem.SourceType type = (SuggestionItem.SourceType) second;
                CharSequence charSequence = (CharSequence) value;
                ((LocationSourceManager.SourceHolder) locationSourceManager.sources.get(type)).suggestion = charSequence;
                locationSourceManager.updateSuggestion();
                return;
            default:
                androidx.fragment.app.Fragment pushSubscriptionFragment = (androidx.fragment.app.Fragment) first;
                ComplexButton complexButton = (ComplexButton) second;
                MyCalendar myCalendar = (MyCalendar) value;
                if (myCalendar != null) {
                    // requireContext throws if the fragment is not attached when the value
                    // changes.
                    complexButton.setSummaryText(StringUtils.getNiceTime(pushSubscriptionFragment.requireContext(), myCalendar));
                } else {
                    complexButton.setSummaryText(null);
                }
                return;
        }
    }
}
