/*
 * Turns a list of trip contexts at one stop into text for a station board row: a line of formatted
 * departure or arrival times with inline message icons, plus platform, product, station and
 * direction details for one selected item. The departure flag decides whether each method reads
 * departure or arrival data. selectedIndex picks the item that is detailed and bolded.
 * countdownMode switches the shared RealtimeFormatter between countdown and clock output.
 * buildDescription ties these together and consumes the messagesPending flag that buildEntries
 * sets.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Journey;
import de.talnolor.data.Message;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Platform;
import de.talnolor.data.Stop;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;

import unnamed.Appender;
import unnamed.TextJoiner;

import java.util.ArrayList;

public class StationBoardJourneyInfo {

    public final Context context;
    public final int attributeIconHeight;
    public final RealtimeFormatter realtimeFormatter;
    /**
     * Pixel height passed to the product bitmap, read from a dimension resource at construction.
     */
    public int productIconMaxHeight;

    public ArrayList<TripContext> items = new ArrayList<>();
    /**
     * Requested day; times that are not on this day get the not-on-day symbol.
     */
    public MyCalendar day;

    /**
     * Index of the item that is bolded and described; outside the list range, the first item is
     * used for details and nothing is bolded.
     */
    public int selectedIndex;
    public boolean countdownMode;
    /**
     * True reads departure times, platforms and changes; false reads the arrival ones.
     */
    public boolean departure = true;
    /**
     * Appended verbatim at the end of buildDescription when not null.
     */
    public CharSequence pendingText;
    public boolean hasPendingFlag;
    /**
     * Set when any built time entry carries message icons; buildDescription appends the messages
     * note once and resets it.
     */
    public boolean messagesPending = false;

    public StationBoardJourneyInfo(@NonNull Context context) {
        this.context = context;
        this.productIconMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight);
        this.attributeIconHeight = GeneralStationTableUtils.getAttributIconHeight(context);
        this.realtimeFormatter = new RealtimeFormatter(context);
        // Cancellations are shown, and the station board realtime icon is used in formatted times.
        realtimeFormatter.setShowCancelation(true);
        realtimeFormatter.setRtIconResId(R.drawable.haf_rt_stboard);
    }

    /**
     * Overridable display hint; the base class sets no line limit, and getEllipsize below sets no
     * ellipsizing.
     */
    public int getMaxLines() {
        return Integer.MAX_VALUE;
    }

    @Nullable
    public TextUtils.TruncateAt getEllipsize() {
        return null;
    }

    @NonNull
    public String getCacheKey() {
        return "StationBoardJourneyInfo";
    }

    @NonNull
    public final SpannableStringBuilder buildEntries(TextPaint textPaint, int maxWidth) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        int totalWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            final SpannableStringBuilder extraSpaceBuilder = new SpannableStringBuilder();
            if (i != 0) {
                // whitespace between time entries
                extraSpaceBuilder.append("     ");
            }
            TripContext entry = items.get(i);
            final ArrayList<Drawable> messageIcons = getMessageIcons(entry);

            extraSpaceBuilder.append(TalnolorTextUtils.getTextWithImages(formatTime(entry, i), messageIcons));
            if (messageIcons.size() != 0) {
                // Set before the width check, so an entry that is then cut off still sets the
                // flag.
                messagesPending = true;
            }

            if (textPaint != null) {
                final float desiredWidth = Layout.getDesiredWidth(extraSpaceBuilder, textPaint);
                if (totalWidth + desiredWidth <= maxWidth) {
                    // totalWidth is an int, so this compound assignment drops the fraction: 40
                    // plus 12.6 stores 52.
                    totalWidth += desiredWidth;
                    builder.append(extraSpaceBuilder);
                } else {
                    // this entry no longer fits, stop here
                    break;
                }
            } else {
                builder.append(extraSpaceBuilder);
            }
        }
        return builder;
    }

    @NonNull
    public final ArrayList<Drawable> getMessageIcons(@NonNull TripContext tripContext) {
        final ArrayList<Message> messages = new GroupedMessageProvider(CacheManager.getInstance(this.context).getEntry(getCacheKey())).getSortedMessages(tripContext.getStop());
        final ArrayList<Drawable> iconList = new ArrayList<>(messages.size());
        for (Message message : messages) {
            iconList.add(ImageUtils.getMessageIconByType(this.context, message));
        }
        for (Drawable icon : iconList) {
            // Square bounds at attribute-icon height give each icon a fixed size for drawing
            // inline with the text.
            icon.setBounds(0, 0, attributeIconHeight, attributeIconHeight);
        }
        return iconList;
    }

    @NonNull
    public final SpannableStringBuilder formatTime(TripContext tripContext, int index) {
        Stop stop = tripContext.getStop();

        int time;
        int rtTime;
        boolean hasApproxDelay;
        boolean canceled;
        int delayColor;

        if (departure) {
            time = stop.getDepartureTime();
            rtTime = stop.getRtDepartureTime();
            hasApproxDelay = stop.getHasDepartureApproxDelay();
            canceled = stop.isDepartureCanceled();
            delayColor = stop.getDepartureDelayColor();
        } else {
            time = stop.getArrivalTime();
            rtTime = stop.getRtArrivalTime();
            hasApproxDelay = stop.getHasArrivalApproxDelay();
            canceled = stop.isArrivalCanceled();
            delayColor = stop.getArrivalDelayColor();
        }
        MyCalendar cal = tripContext.getCalendar();
        int daysInt = cal.getDaysInt();
        // The reference day is set before formatting so the countdown is measured against this
        // item's calendar day.
        realtimeFormatter.setCountdownReferenceDays(daysInt);
        Spannable formattedTime = countdownMode ? realtimeFormatter.getFormattedCountdown(time, rtTime, hasApproxDelay, canceled, delayColor)
                : realtimeFormatter.getFormattedTime(time, rtTime, hasApproxDelay, canceled, delayColor);

        SpannableStringBuilder timeBuilder = new SpannableStringBuilder(formattedTime);
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            if (index == this.selectedIndex) {
                timeBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, timeBuilder.length(), 0);
            }
        }
        boolean dayEqualsRequestedDay = GeneralStationTableUtils.isOnDay(tripContext, day, departure);
        timeBuilder.append(!dayEqualsRequestedDay ? GeneralStationTableUtils.getIsNotOnDaySymbol(context) : "");
        return timeBuilder;
    }

    @ColorInt
    public final int getPlatformColor() {
        // With no item, stop stays null and the short-circuit keeps it from being read, so the
        // normal text color is returned.
        final TripContext tripContext = getSelectedItem();
        final Stop stop = tripContext == null ? null : tripContext.getStop();
        final boolean hasPlatformChange = tripContext != null && (departure ? stop.getHasDeparturePlatformChange() : stop.getHasArrivalPlatformChange());
        return ContextCompat.getColor(context, hasPlatformChange ? R.color.haf_platform_changed : R.color.haf_text_normal);
    }

    @DrawableRes
    public final int getRealtimeIconRes() {
        final TripContext tripContext = getSelectedItem();
        if (tripContext == null) {
            return 0;
        }

        final Stop stop = tripContext.getStop();
        final int rtTime = departure ? stop.getRtDepartureTime() : stop.getRtArrivalTime();

        if (rtTime < 0) {
            return 0;
        } else if (countdownMode) {
            return R.drawable.haf_rt_stboard;
        } else if (MainConfig.instance.getDelayedTimeFormat() == MainConfig.DelayedTimeFormat.REAL_ICON) {
            return R.drawable.haf_rt_stboard;
        } else {
            return 0;
        }
    }

    @Nullable
    public final Bitmap getProductBitmap() {
        final TripContext tripContext = getSelectedItem();
        if (tripContext == null) {
            return null;
        }

        Journey journey = tripContext.getJourney();
        ProductResourceProvider productResourceProvider = new ProductResourceProvider(context, journey);
        return productResourceProvider.getBitmap(productIconMaxHeight);
    }

    @Nullable
    public final TripContext getSelectedItem() {
        if (items.isEmpty()) {
            return null;
        } else if (this.selectedIndex < 0 || this.selectedIndex >= this.items.size()) {
            return this.items.get(0);
        } else {
            return this.items.get(this.selectedIndex);
        }
    }

    @Nullable
    public final String getPlatformText() {
        final TripContext tripContext = getSelectedItem();
        if (tripContext == null) {
            return null;
        }

        final Stop stop = tripContext.getStop();
        if (stop == null) {
            return null;
        }

        final Platform platform;
        if (departure) {
            platform = stop.getDeparturePlatform();
        } else {
            platform = stop.getArrivalPlatform();
        }
        // Formats the chosen platform into the platform description string.
        return StringUtils.formatPlatform(context, platform, R.string.haf_descr_platform);
    }

    @Nullable
    public final String getStationNameText() {
        final TripContext tripContext = getSelectedItem();
        if (tripContext == null) {
            return null;
        }
        final String stationName = tripContext.getStop().getLocation().getName();
        // Inserts the station name into the departure or arrival station phrase.
        return context.getResources().getString(departure ? R.string.haf_descr_departure_station : R.string.haf_descr_arrival_station, stationName);
    }

    @Nullable
    public CharSequence getDirection() {
        final TripContext tripContext = getSelectedItem();
        if (tripContext == null) {
            return null;
        }
        return de.talnolor.utils.StringUtils.getJourneyDirection(context, tripContext.getJourney(), departure);
    }

    public final void setCountdownMode(boolean countdownMode) {
        // Acts only on a real change. Countdown forces the REAL_ICON delay format, which matches
        // getRealtimeIconRes; leaving it restores the configured format and the station table
        // delay colors.
        if (this.countdownMode != countdownMode) {
            this.countdownMode = countdownMode;
            if (this.countdownMode) {
                this.realtimeFormatter.setDelayedTimeFormat(MainConfig.DelayedTimeFormat.REAL_ICON);
            } else {
                this.realtimeFormatter.setDelayedTimeFormat(MainConfig.instance.getDelayedTimeFormat());
                this.realtimeFormatter.setDelayColorResource("stationtable");
            }
        }
    }

    @Nullable
    public final SpannableStringBuilder buildDescription() {
        String timeEntryDescriptionFormat = context.getString(R.string.haf_format_stationlist_minuten);
        // The minutes suffix in the time list is replaced by a word padded with spaces so it reads
        // as a separate word.
        String timeEntryDescriptionReplacement = " " + context.getString(R.string.haf_descr_stationlist_minuten) + " ";

        final TripContext tripContext = getSelectedItem();
        if (tripContext == null) {
            return null;
        }

        final Stop stop = tripContext.getStop();
        final String station = NameNormalizer.describeStation(context, tripContext.getStop().getLocation(), tripContext);
        final String product = NameNormalizer.describeProduct(context, tripContext.getJourney(), departure);

        // Platform description with a trailing space, or empty when getPlatformText gives nothing.
        final String platform = !TextUtils.isEmpty(getPlatformText()) ? StringUtils.getPlatformDescription(context, stop, departure) + " " : "";
        // Checks both arrival and departure changes, whatever the departure flag says.
        final boolean hasPlatformChange = stop.getHasArrivalPlatformChange() || stop.getHasDeparturePlatformChange();
        final String platformState;
        if (hasPlatformChange) {
            platformState = context.getString(R.string.haf_descr_conn_connection_platform_changed);
        } else {
            platformState = "";

        }
        final String station2 = getStationNameText();
        String departureOrArrival = context.getString(departure ? R.string.haf_descr_stationlist_departures : R.string.haf_descr_stationlist_arrivals);

        // Measuring is skipped here, so every item is included, and messagesPending reflects all
        // of them before it is checked below.
        final String timeTable = buildEntries(null, 0).toString().replace(timeEntryDescriptionFormat, timeEntryDescriptionReplacement);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                context.getResources().getString(
                        R.string.haf_descr_stationtable_product_entry,
                        station,
                        product,
                        Appender.append(TextJoiner.join(platform, " "), platformState, " "),
                        station2,
                        departureOrArrival,
                        timeTable
                ));

        // A cancellation on either side adds the cancellation note.
        if (stop.isDepartureCanceled() || stop.isArrivalCanceled()) {
            stringBuilder.append(context.getString(R.string.haf_descr_conn_connection_canceled));
        }
        if (pendingText != null) {
            stringBuilder.append(pendingText);
        }
        if (messagesPending) {
            stringBuilder.append(context.getString(R.string.haf_descr_messaging_compact));
            // Cleared after use, so the note appears once for each build that set the flag.
            messagesPending = false;
        }
        return stringBuilder;
    }
}
