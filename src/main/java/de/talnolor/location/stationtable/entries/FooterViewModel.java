/*
 * Data-binding model for the station-table footer: message list, scroll button, print buttons and
 * legend text. Each setter stores its value and calls notifyPropertyChanged only when the value
 * actually changes, so bound views rebind only on real changes. The legend is rebuilt from the
 * countdown, grouping and two note flags by updateLegendText, which notifies both the text and its
 * visibility. Click handlers forward to optional listeners given to the constructor and do nothing
 * when those are null.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import de.talnolor.app.AppSettings;
import de.talnolor.app.config.messages.MessageGroupConfig;
import de.talnolor.common.R;
import de.talnolor.data.StationTable;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.adapter.ConfiguredMessageAdapter;
import de.talnolor.ui.adapter.DefaultMessageAdapter;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.listener.MessageItemClickHandler;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.FooterNotes;
import de.talnolor.utils.LegendTexts;

@KeepViewModel
public class FooterViewModel extends BaseObservable {
    private final MessageItemClickHandler messageClickHandler;
    private final Context context;
    /**
     * Booleans default to false, so the legend starts empty until a setter turns a pair of flags
     * on.
     */
    private boolean scrollButtonVisible, print2WebUpdateVisible, print2WebDownloadVisible, print2WebButtonsEnabled, countdown, grouped, showDaySearchNote, showTimeNote;
    private View.OnClickListener onLaterClickListener, onPrint2WebClickListener;
    private CharSequence scrollButtonText, legendText;
    private MessageAdapter messageAdapter;

    public FooterViewModel(@NonNull Context context, @Nullable View.OnClickListener onLaterClickListener, @Nullable View.OnClickListener onPrint2WebClickListener) {
        this.context = context;
        this.onLaterClickListener = onLaterClickListener;
        this.onPrint2WebClickListener = onPrint2WebClickListener;
        messageClickHandler = new MessageItemClickHandler(context);
    }

    public void setStationTable(@Nullable StationTable stationTable) {
        // The AppSettings flag selects the adapter type; the configured adapter uses the
        // "StationBoardFooter" message group, and a null table is passed through to either
        // adapter.
        if (AppSettings.getInstance().useMessageGroupConfig()) {
            messageAdapter = new ConfiguredMessageAdapter<>(context, MessageGroupConfig.getInstance(context).getGroup("StationBoardFooter"), stationTable);
        } else {
            messageAdapter = new DefaultMessageAdapter<>(context, stationTable);
        }
        // Notifies unconditionally, even when the same table is set again.
        notifyPropertyChanged(77);
    }

    /**
     * Not marked bindable and never notified, so bound views read the note text only when they
     * bind.
     */
    public CharSequence getNoteText() {
        return FooterNotes.getNoteText(context);
    }

    @Bindable
    public boolean isScrollButtonVisible() {
        return scrollButtonVisible;
    }

    public void setScrollButtonVisible(boolean scrollButtonVisible) {
        if (this.scrollButtonVisible != scrollButtonVisible) {
            this.scrollButtonVisible = scrollButtonVisible;
            notifyPropertyChanged(31);
        }
    }

    @Bindable
    public CharSequence getScrollButtonText() {
        return scrollButtonText;
    }

    public void setScrollButtonText(CharSequence scrollButtonText) {
        // A null current text always counts as a change, so the first call notifies even if the
        // new text is also null.
        if (this.scrollButtonText == null || !this.scrollButtonText.equals(scrollButtonText)) {
            this.scrollButtonText = scrollButtonText;
            notifyPropertyChanged(73);
        }
    }

    public void onLaterButtonClick(View view) {
        // A null listener makes the click a no-op.
        if (onLaterClickListener != null) {
            onLaterClickListener.onClick(view);
        }
    }

    public void setPrint2WebUpdateVisible(boolean print2WebUpdateVisible) {
        if (this.print2WebUpdateVisible != print2WebUpdateVisible) {
            this.print2WebUpdateVisible = print2WebUpdateVisible;
            notifyPropertyChanged(51);
        }
    }

    @Bindable
    public boolean isPrint2WebUpdateVisible() {
        return print2WebUpdateVisible;
    }

    public void setPrint2WebDownloadVisible(boolean print2WebDownloadVisible) {
        if (this.print2WebDownloadVisible != print2WebDownloadVisible) {
            this.print2WebDownloadVisible = print2WebDownloadVisible;
            notifyPropertyChanged(55);
        }
    }

    @Bindable
    public boolean isPrint2WebButtonsEnabled() {
        return print2WebButtonsEnabled;
    }

    public void setPrint2WebButtonsEnabled(boolean print2WebButtonsEnabled) {
        if (this.print2WebButtonsEnabled != print2WebButtonsEnabled) {
            this.print2WebButtonsEnabled = print2WebButtonsEnabled;
            notifyPropertyChanged(9);
        }
    }

    @Bindable
    public boolean isPrint2WebDownloadVisible() {
        return print2WebDownloadVisible;
    }

    public void onPrint2WebClicked(View v) {
        if (onPrint2WebClickListener != null) {
            onPrint2WebClickListener.onClick(v);
        }
    }

    public void setCountdown(boolean countdown) {
        if (this.countdown != countdown) {
            this.countdown = countdown;
            updateLegendText();
        }
    }

    public void setGrouped(boolean grouped) {
        if (this.grouped != grouped) {
            this.grouped = grouped;
            updateLegendText();
        }
    }

    public void setEntryInformation(boolean showDaySearchNote, boolean showTimeNote) {
        // Updating both flags in one call rebuilds the legend only once.
        if (this.showDaySearchNote != showDaySearchNote || this.showTimeNote != showTimeNote) {
            this.showDaySearchNote = showDaySearchNote;
            this.showTimeNote = showTimeNote;
            updateLegendText();
        }
    }

    private void updateLegendText() {
        // Reset on each call, so the text depends only on the current flags.
        legendText = "";
        if (showDaySearchNote && grouped) {
            // The day-of-search note appears only when both its note flag and grouping are on.
            legendText = LegendTexts.getDayOfSearchMarker(context) + context.getString(R.string.haf_note_day_of_search);
        }
        if (showTimeNote && countdown) {
            // The newline separates the two notes only when the first is present. With all four
            // flags true the legend is the day-of-search marker, its note, a newline and the
            // countdown legend; with only the time note and countdown on it is just the countdown
            // legend.
            legendText = TextUtils.concat(legendText, !TextUtils.isEmpty(legendText) ? "\n" : "", LegendTexts.getCountdownLegend(context));
        }

        // Both text and visibility are notified, because visibility is derived from the legend
        // text.
        notifyPropertyChanged(17);
        notifyPropertyChanged(85);
    }

    @Bindable
    public CharSequence getLegendText() {
        return legendText;
    }

    @Bindable
    public boolean isLegendTextVisible() {
        // Before the first update legendText is null, so the legend starts hidden.
        return !TextUtils.isEmpty(legendText);
    }

    @Bindable
    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public CustomListView.OnItemClickListener getMessageClickListener() {
        return messageClickHandler;
    }
}
