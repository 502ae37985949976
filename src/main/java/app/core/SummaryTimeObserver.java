/*
 * Shows an observed time as a button's summary. A non-null MyCalendar is formatted with
 * StringUtils.getNiceTime using the fragment's context, and null clears the summary.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import de.talnolor.data.MyCalendar;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.StringUtils;

public final class SummaryTimeObserver implements Observer {
    public final PushSubscriptionFragment fragment;
    public final ComplexButton button;

    public SummaryTimeObserver(PushSubscriptionFragment fragment, ComplexButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onChanged(Object obj) {
        MyCalendar calendar = (MyCalendar) obj;
        int i = PushSubscriptionFragment.DEFAULT_VALUE;
        Fragment fragment = this.fragment;
        ComplexButton button = this.button;
        if (calendar != null) {
            // requireContext throws if the fragment is not attached when a non-null value arrives.
            // The null path does not touch the context.
            button.setSummaryText(StringUtils.getNiceTime(fragment.requireContext(), calendar));
        }
        else {
            fragment.getClass();
            button.setSummaryText(null);
        }
    }
}
