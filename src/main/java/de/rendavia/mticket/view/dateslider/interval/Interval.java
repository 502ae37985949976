/*
 * Base of the slider's intervals. It holds an initial time and a selected time, both aligned by
 * the subclass's alignTime and kept within the slider's validity limits. setInitialTime sets both,
 * and initLimits then moves them into the limits. setSelectedTime records each pick and reports it
 * to the slider through notifyDateSet. A dialog, once set, makes picks refresh the slider's title
 * and supplies the context that formats the title.
 */
package de.rendavia.mticket.view.dateslider.interval;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Date;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/**
 * What a slider's interval (now, time, quarter hour, day, week, month, semester, payment) knows:
 * how a time is aligned to it, which times can be chosen, how it is shown and picked.
 */
public abstract class Interval {

    protected final ValidationDateSlider mSlider;
    private Calendar mInitialTime;
    private Calendar mSelectedTime;
    private AlertDialog mDialog;
    private int mDefaultTime;

    protected Interval(ValidationDateSlider slider) {
        mSlider = slider;
    }

    /** Moves the time to the beginning of the interval unit that holds it. */
    public abstract void alignTime(Calendar calendar);

    /** The text of a validity start in this interval. */
    public abstract String formatDateTime(Context context, Date date);

    public void alignDayStartTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void alignDayEndTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public void setDefaultTime(int defaultTime) {
        mDefaultTime = defaultTime;
    }

    public int getDefaultTime() {
        return mDefaultTime;
    }

    public void setInitialTime(long time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setInitialTime(calendar);
    }

    /** A null time means no time can be chosen. */
    public void setInitialTime(Calendar time) {
        if (time == null) {
            mInitialTime = null;
            mSelectedTime = null;
            return;
        }
        // alignTime changes its argument in place, so the caller's Calendar is cloned first. The
        // selected time is a separate copy, so later picks leave the initial time unchanged.
        mInitialTime = (Calendar) time.clone();
        alignTime(mInitialTime);
        mSelectedTime = (Calendar) mInitialTime.clone();
    }

    public Calendar getInitialTime() {
        return mInitialTime;
    }

    public boolean canSelectTime() {
        return mInitialTime != null;
    }

    public boolean isChangeable() {
        return true;
    }

    /** Moves the initial time into the slider's limits, past blacklisted weekdays. */
    public void initLimits() {
        if (mInitialTime == null) {
            return;
        }
        final Calendar lower = mSlider.getLowerValidityLimit();
        final Calendar upper = mSlider.getUpperValidityLimit();
        // Calendar.before and after return false for a null limit, so a missing limit leaves the
        // time where it is.
        if (mInitialTime.before(lower)) {
            mInitialTime.setTimeInMillis(lower.getTimeInMillis());
        }
        // The loop is capped at seven days, so blacklisting every weekday cannot loop forever.
        // Each skipped day restarts at midnight: a blacklisted Sunday at 14:00 becomes Monday at
        // 00:00.
        for (int i = 0; i < 7 && mSlider.isWeekdayBlacklisted(mInitialTime.get(Calendar.DAY_OF_WEEK)); i++) {
            mInitialTime.add(Calendar.DAY_OF_MONTH, 1);
            alignDayStartTime(mInitialTime);
        }
        // A time pushed past the upper limit leaves nothing to choose, and canSelectTime then
        // returns false.
        if (mInitialTime.after(upper)) {
            mInitialTime = null;
            mSelectedTime = null;
            return;
        }
        mSelectedTime = (Calendar) mInitialTime.clone();
    }

    public Calendar getSelectedTime() {
        return mSelectedTime != null ? mSelectedTime : mInitialTime;
    }

    /** Selects the time, aligned and kept inside the limits, and notifies the slider. */
    public void setSelectedTime(Calendar time) {
        if (time == null) {
            return;
        }
        final Calendar selected = (Calendar) time.clone();
        alignTime(selected);
        final Calendar lower = mSlider.getLowerValidityLimit();
        final Calendar upper = mSlider.getUpperValidityLimit();
        // The lower limit is used unaligned, because aligning only moves a time earlier and would
        // drop it below the limit.
        if (lower != null && selected.before(lower)) {
            selected.setTimeInMillis(lower.getTimeInMillis());
        }
        if (upper != null && selected.after(upper)) {
            // Aligning again moves an earlier time back to its unit start, still within the limit.
            // For a month interval, an upper limit of 20 May selects 1 May.
            selected.setTimeInMillis(upper.getTimeInMillis());
            alignTime(selected);
        }
        mSelectedTime = selected;
        mSlider.notifyDateSet(selected);
        // getTitle formats through the dialog's context, so the title is refreshed only while a
        // dialog is attached.
        if (mDialog != null) {
            mSlider.updateTitle();
        }
    }

    public void onSemesterTypeChanged() {
    }

    public void setDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public AlertDialog getDialog() {
        return mDialog;
    }

    public String getTitle(Calendar selectedTime) {
        final ValidationDateSlider.TitleProvider provider = mSlider.getTitleProvider();
        if (provider != null) {
            return provider.getTitle();
        }
        if (selectedTime == null || mDialog == null) {
            return "";
        }
        return formatDateTime(mDialog.getContext(), selectedTime.getTime());
    }

    /** The picker of the dialog: a date picker within the limits. */
    public View getView(Context context) {
        final DatePicker picker = new DatePicker(context);
        final Calendar lower = mSlider.getLowerValidityLimit();
        final Calendar upper = mSlider.getUpperValidityLimit();
        if (lower != null) {
            picker.setMinDate(lower.getTimeInMillis());
        }
        if (upper != null) {
            picker.setMaxDate(upper.getTimeInMillis());
        }
        // The picker starts at the current selection, or today if there is none. Each change
        // replaces only year, month and day, so a chosen time of day is kept.
        final Calendar selected = getSelectedTime() != null ? getSelectedTime() : Calendar.getInstance();
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    // Reads the selection at the moment of the change, not the one captured when
                    // the view was built, so an earlier pick in the same dialog survives.
                    final Calendar time = (Calendar) (getSelectedTime() != null ? getSelectedTime() : selected).clone();
                    time.set(year, month, day);
                    setSelectedTime(time);
                });
        return picker;
    }
}
