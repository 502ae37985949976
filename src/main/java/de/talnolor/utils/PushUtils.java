/*
 * Turns push subscriptions into short user-facing summaries and shows the warning for missing
 * subscription data. getAddInfo picks a departure time by subscription type and describes the
 * selected weekdays, either as Mon–Fri, every day or a comma list. It falls back to the date when
 * no day is selected, then appends the time, an interval end or product name, and the channel
 * text. getSubscribedChannelNames supplies that trailing channel text, and getModeForAbo maps each
 * subscription class to a single-bit code.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.RegionPushAbo;
import de.talnolor.utils.extension.DateFormatType;

import app.core.BaimContext;
import app.core.Preferences;
import app.core.LocalizedItem;
import app.core.PushAbo;
import app.core.PushChannelStorage;

import java.util.ArrayList;

public class PushUtils {

    public static String getSubscribedChannelNames(Context context, PushAbo pushAbo) {
        // Reads the global config instance; channel names appear only when
        // PUSH_ENABLE_CHANNEL_MANAGEMENT is on.
        Preferences prefs = MainConfig.instance;

        // add channel names
        String channelText = "";
        // Empty string unless channel management is enabled and at least one channel id is
        // subscribed.
        if (prefs.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false) && pushAbo.getSubscribedChannelIds().size() > 0) {
            StringBuilder channelNames = new StringBuilder();
            ArrayList<LocalizedItem> channels = PushChannelStorage.loadChannels(context, pushAbo.getSubscribedChannelIds());
            for (int i = 0; i < channels.size(); i++) {
                // Joins the loaded names with ", ", so channels "A" and "B" give "A, B", which
                // then fills the haf_push_active_channel template.
                channelNames.append(i == 0 ? "" : ", ").append(channels.get(i).getName());
            }
            channelText = context.getResources().getString(R.string.haf_push_active_channel, channelNames.toString());
        }

        return channelText;
    }


    /**
     * Get additional information to the start of the subscription (date, time, etc.)
     *
     * @param context Context
     * @return Complete additional info text
     */
    public static String getAddInfo(Context context, PushAbo pushAbo) {
        MyCalendar departureTime = null;

        // get depart date and -time for connection or journey
        if (pushAbo instanceof JourneyPushAbo && ((JourneyPushAbo) pushAbo).getJourneyDepartureTime() != null) {
            departureTime = ((JourneyPushAbo) pushAbo).getJourneyDepartureTime();
        } else if (pushAbo instanceof BaimContext) {
            departureTime = ((BaimContext) pushAbo).getReqParams().dateTime;
        } else {
            return getSubscribedChannelNames(context, pushAbo);
        }

        // Indexed 0 to 6 from Monday to Sunday, matching the reference arrays below; it is read up
        // to index 6.
        boolean[] weekdays = pushAbo.getSelectedWeekdays();

        StringBuilder text = new StringBuilder();

        String[] weekdayNamesShort = context.getResources().getStringArray(R.array.haf_push_weekdays_text_short_array);

        // case 1: Mon-Fri
        boolean[] weekdaysMonFri = new boolean[]{true, true, true, true, true, false, false};
        String halfWeekText = context.getResources().getString(R.string.haf_push_repeat_short_monday_to_friday);
        for (int i = 0; i < weekdaysMonFri.length; i++) {
            // The Mon–Fri label survives only on an exact match, so Monday to Saturday clears it
            // and moves on to the next case.
            if (weekdaysMonFri[i] != weekdays[i]) {
                halfWeekText = "";
                break;
            }
        }
        text.append(halfWeekText);

        // case 2: Mon-Sun
        if (text.length() == 0) {
            boolean[] weekdaysEveryday = new boolean[]{true, true, true, true, true, true, true};
            String wholeWeekText = context.getResources().getString(R.string.haf_push_repeat_short_every_day);
            for (int i = 0; i < weekdaysEveryday.length; i++) {
                if (weekdaysEveryday[i] != weekdays[i]) {
                    wholeWeekText = "";
                    break;
                }
            }
            text.append(wholeWeekText);
        }

        // case 3: Listing of selected weekdays
        if (text.length() == 0) {
            // Example: Monday and Wednesday selected gives the two short names joined as "Mon,
            // Wed" from the resource array.
            for (int i = 0; i < weekdays.length; i++) {
                if (weekdays[i]) {
                    text.append(text.length() == 0 ? "" : ", ").append(weekdayNamesShort[i]);
                }
            }
        }

        if (departureTime != null) {
            // With no weekday selected, the date of the departure stands in for the day text.
            if (text.length() == 0) {
                text = new StringBuilder(StringUtils.getNiceDate(context, departureTime, true, DateFormatType.NORMAL));
            }
            // Example: Mon–Fri at 08:00 gives "<Mon–Fri label>, 08:00".
            text.append(", ").append(StringUtils.getNiceTime(context, departureTime));
        }

        // Interval subscriptions with a positive interval get the end time. For 08:00 and 30
        // minutes this appends "-08:30", computed on a copy so departureTime is left unchanged.
        if (pushAbo instanceof IntervalPushAbo && ((IntervalPushAbo) pushAbo).getReqParams().intervalMinutes > 0 && departureTime != null) {
            MyCalendar lastDepartureTime = new MyCalendar(departureTime).addMinutes(((IntervalPushAbo) pushAbo).getReqParams().intervalMinutes);
            text.append("-").append(StringUtils.getNiceTime(context, lastDepartureTime));
        } else if (pushAbo instanceof JourneyPushAbo) {
            // Journey subscriptions get the product name instead.
            text.append(", ").append(((JourneyPushAbo) pushAbo).getJourney().getProduct().getName());
        }

        // The channel text is appended with no separator, so any spacing must come from the
        // haf_push_active_channel resource.
        text.append(getSubscribedChannelNames(context, pushAbo));

        return text.toString();
    }

    /**
     * Checks the mode of the given subscription. The mode can be: 1 for connection-based subscriptions, 2 for interval-based subscriptions,
     * 4 for journey-based subscriptions and 8 for region-based subscriptions.
     * A subscription with an unknown type will always return 0.
     *
     * @return The mode of the subscription.
     */
    public static int getModeForAbo(PushAbo abo) {
        // Tested in this order, so the first matching type decides the code. The codes are
        // distinct bits (1, 2, 4, 8) and can be combined by callers.
        if (abo instanceof ConnectionPushAbo) {
            return 1;
        } else if (abo instanceof IntervalPushAbo) {
            return 2;
        } else if (abo instanceof JourneyPushAbo) {
            return 4;
        } else if (abo instanceof RegionPushAbo) {
            return 8;
        }
        return 0;
    }


    /**
     * Displays alert dialog warning for missing data when saving a push subscription.
     *
     * @param ctx        Context for dialog display
     * @param toastStyle true for toast, false for dialog window
     */
    @UiThread
    public static void showMissingDataMessage(Context ctx, boolean toastStyle) {
        int stringResId = R.string.haf_error_push_missing_data;
        if (toastStyle) {
            // Toast style shows the same resource briefly. The dialog alternative waits for OK,
            // whose null listener simply dismisses it.
            UiUtils.showToast(ctx, stringResId);
        } else {
            new AlertDialog.Builder(ctx).setMessage(stringResId).setPositiveButton(R.string.haf_ok, null).show();
        }
    }
}
