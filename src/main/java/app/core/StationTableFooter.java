/*
 * Footer model for a station table. It holds LiveData flags for loading, real-time display, day
 * search and real-time data, and a note text that drives the note's visibility. Four of the flags
 * are registered as sources of the note mediator, each with its own observer. updateNote rebuilds
 * the note from the current flag values. The model also supplies the footer layout, a click
 * listener and a later-departures or later-arrivals label.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.StringUtils;

public final class StationTableFooter implements LayoutIdProvider {

    public final MutableLiveData<IllustratedIconAdapter> stationInfo = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showRealTime = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasDaySearch = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isOnDay = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasRealTimeData = new MutableLiveData<>();

    public final MediatorLiveData<CharSequence> noteText = new MediatorLiveData<>();

    /**
     * Recomputed from the note text each time the note changes.
     */
    public final LiveData<Boolean> isNoteVisible = Transformations.map(this.noteText, new VisibilityMapper());

    @NonNull
    public final Context context;

    @Nullable
    public final View.OnClickListener clickListener;

    public final String laterLabel;

    public final ConnectionItemClickListener footerHelper;

    /**
     * The selection listener serves as the click listener; isDeparture chooses between the
     * later-departures and later-arrivals labels.
     */
    public StationTableFooter(@NonNull Context context, @Nullable SelectionClickListener selectionListener, boolean isDeparture) {
        this.context = context;
        this.clickListener = selectionListener;
        this.footerHelper = new ConnectionItemClickListener(context);
        // Only sources added here reach the mediator, so isLoading and stationInfo never affect
        // the note.
        this.noteText.addSource(this.showRealTime, new NoteSourceObserver(this, 0));
        this.noteText.addSource(this.hasDaySearch, new DaySearchObserver(this));
        this.noteText.addSource(this.isOnDay, new IndexedSourceObserver(this, 1));
        this.noteText.addSource(this.hasRealTimeData, new RealTimeSourceObserver(this, 0));
        this.laterLabel = context.getString(isDeparture ? R.string.haf_later_departures : R.string.haf_later_arrivals);
    }

    /**
     * Sets the flag only when it is unset or differs, so observers are not notified of repeats; it
     * must run on the main thread because setValue requires it.
     */
    @UiThread
    public static void setIfChanged(MutableLiveData mutableLiveData, boolean value) {
        if (mutableLiveData.getValue() == null || ((Boolean) mutableLiveData.getValue()).booleanValue() != value) {
            mutableLiveData.setValue(value);
        }
    }

    @UiThread
    public final void updateNote() {
        CharSequence charSequence;
        CharSequence charSequence2 = "";
        // The day-of-search line appears only when isOnDay and hasDaySearch are both true; a null
        // value counts as false.
        if (this.isOnDay.getValue() == null || !this.isOnDay.getValue().booleanValue() || this.hasDaySearch.getValue() == null || !this.hasDaySearch.getValue().booleanValue()) {
            charSequence = "";
        } else {
            StringBuilder sb = new StringBuilder();
            Context context = this.context;
            sb.append(GeneralStationTableUtils.getIsNotOnDaySymbol(context));
            sb.append(context.getString(R.string.haf_note_day_of_search));
            charSequence = sb.toString();
        }
        // The real-time line needs real-time data, plus either the real-time flag or the icon
        // delay format.
        if ((this.showRealTime.getValue() != null && this.showRealTime.getValue().booleanValue()) || MainConfig.instance.getDelayedTimeFormat() == MainConfig.DelayedTimeFormat.REAL_ICON) {
            if (this.hasRealTimeData.getValue() != null && this.hasRealTimeData.getValue().booleanValue()) {
                Context context2 = this.context;
                // A newline separates the lines only when the day note exists, giving the day
                // symbol and text, a newline, then the real-time text.
                if (!TextUtils.isEmpty(charSequence)) {
                    charSequence2 = "\n";
                }
                charSequence = TextUtils.concat(charSequence, charSequence2, StringUtils.getRealTimeNoteText(context2));
            }
        }
        this.noteText.setValue(charSequence);
    }

    @Override 
    public final int getLayoutId() {
        return R.layout.haf_view_stationtable_overview_footer;
    }
}
