/*
 * Renders scheduled and real-time departure data as text and styled spans: absolute times with
 * delay, a live countdown, accessibility descriptions, and a simplified kids variant. One instance
 * is configured through its public fields or setters (reference day, icon, styles, color key, time
 * format) and then reused. Countdown methods fall back to absolute time when the countdown exceeds
 * MAX_COUNTDOWN_TIME. Delay coloring compares the delay against per-key integer thresholds looked
 * up by resource name. getRtIconSpan supplies the real-time icon that several methods append.
 */
package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.talnolor.app.MainConfig;
import de.talnolor.app.MainConfig.DelayedTimeFormat;
import de.talnolor.common.R;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;

import app.core.ConnectionUtils;

public class RealtimeFormatter {
    /**
     * Keys inserted into resource names such as haf_time_<key>_before to pick a screen-specific
     * set of delay thresholds.
     */
    public static final String DELAY_COLOR_CONNECTION = "connection";
    public static final String DELAY_COLOR_LIVEMAP = "livemap";
    public static final String DELAY_COLOR_STATIONTABLE = "stationtable";

    public final Context context;
    /**
     * Day value combined with a time to build the countdown calendar; it stays 0 until
     * setCountdownReferenceDays is called.
     */
    public int countdownReferenceDays;
    public boolean showDelay = true;
    public boolean sameLineDelay = true;
    public boolean showCancelation;
    public int rtIconResId;
    /**
     * -1 means no size cap for the real-time icon.
     */
    public int iconMaxSize = -1;
    public String delayColorResource = DELAY_COLOR_CONNECTION;
    public int delayTextStyleId;
    public int timeTextStyleId;
    /**
     * Read once from MainConfig at construction; later config changes need setDelayedTimeFormat.
     */
    public DelayedTimeFormat delayedTimeMode = MainConfig.instance.getDelayedTimeFormat();

    public RealtimeFormatter(Context context) {
        this.context = context;
    }

    public static int getCountDown(int days, int time) {
        MyCalendar countdownTime = new MyCalendar(days, time);
        // Minutes between now and the given day and time, narrowed from MyCalendar's difference to
        // int.
        return (int) countdownTime.getDiffInMinutesToNow();
    }

    public String getCountdownDescription(int schedTime, int realTime) {
        // With neither time known there is nothing to describe.
        if (schedTime < 0 && realTime < 0) {
            return "";
        }

        int countdown = getCountDown(countdownReferenceDays, realTime >= 0 ? realTime : schedTime);
        // Countdowns more than MAX_COUNTDOWN_TIME minutes away in either direction (default 90)
        // are shown as clock times. For example, 120 minutes falls back to getTimeDescription.
        boolean falseStart = Math.abs(countdown) > MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 90);
        if (falseStart) {
            return getTimeDescription(schedTime, realTime);
        }

        String text = getCountdownText(countdown, true);
        if (realTime >= 0) {
            // A real time adds the real-time status phrase after the countdown text.
            text += " " + context.getString(R.string.haf_descr_stationtable_rt_icon_status);
        }
        return text;
    }

    @NonNull
    public String getDelayAsString(int schedTime, int realTime, boolean delayCirca) {
        // Returns "" when either time is negative; otherwise the ConnectionUtils.timeDifference of
        // the two arguments is formatted.
        return schedTime < 0 || realTime < 0 ? "" : getDelayAsString(ConnectionUtils.timeDifference(schedTime, realTime), delayCirca);
    }

    @NonNull
    public String getDelayAsString(int delay, boolean delayCirca) {
        // A zero delay never gets the circa prefix.
        delayCirca = delayCirca && delay != 0;

        Resources res = context.getResources();
        String circa = delayCirca ? res.getString(R.string.haf_delay_circa) : "";
        // The positive format also covers zero, and the negative format receives the magnitude, so
        // -3 is formatted with 3.
        if (delay >= 0) {
            return new StringBuilder(circa)
                    .append(res.getString(R.string.haf_delay_format_positive, delay))
                    .toString();
        } else {
            // we don't need or want to show -0
            return new StringBuilder(circa)
                    .append(res.getString(R.string.haf_delay_format_negative, -delay))
                    .toString();
        }
    }

    public int getDelayColor(int color, int delay) {
        // A caller-supplied non-zero color always wins; only 0 triggers computation with the
        // connection thresholds.
        return color == 0 ? getDelayColor(color, delay, DELAY_COLOR_CONNECTION) : color;
    }

    @SuppressLint("DiscouragedApi")
    public int getDelayColor(int color, int delay, String colorKey) {
        if (color != 0) {
            return color;
        }
        Resources res = context.getResources();
        // Integer.MIN_VALUE marks an unknown delay. It gets the unknown color only when the key
        // defines an _unknown resource, otherwise the on-time color.
        if (delay == Integer.MIN_VALUE) {
            int unknown = res.getIdentifier("haf_time_" + colorKey + "_unknown", "integer", context.getPackageName());
            if (unknown != 0) {
                return ContextCompat.getColor(context, R.color.haf_connection_rt_unknown);
            } else {
                return ContextCompat.getColor(context, R.color.haf_connection_ontime);
            }
        }

        // Erwartung: Fahrt kommt früh, weniger als X Minuten.
        int before = res.getIdentifier("haf_time_" + colorKey + "_before", "integer", context.getPackageName());
        // Erwartung: Fahrt ist pünktlich, oder bis zu X Minuten Verspätung.
        int inTime = res.getIdentifier("haf_time_" + colorKey + "_intime", "integer", context.getPackageName());
        // Erwartung: Ab X Minuten Verspätung zu spät.
        int toolate = res.getIdentifier("haf_time_" + colorKey + "_toolate", "integer", context.getPackageName());
        // Defaults apply when a threshold resource is absent (getIdentifier returns 0): min -1,
        // normal 0, max 1.
        int min = -1;
        if (before > 0) {
            min = res.getInteger(before);
        }
        int normal = 0;
        if (inTime > 0) {
            normal = res.getInteger(inTime);
        }
        int max = 1;
        if (toolate > 0) {
            max = res.getInteger(toolate);
        }

        // Checked from latest to earliest. With the defaults, 1 or more is too late, 0 is on time
        // and -1 or less is early. With thresholds -2/2/5, a delay of 3 is later, 5 is too late,
        // -2 is early and -1 is on time.
        if (delay >= max) {
            color = ContextCompat.getColor(context, R.color.haf_connection_toolate);
        } else if (delay > normal) {
            color = ContextCompat.getColor(context, R.color.haf_connection_later);
        } else if (delay <= min) {
            color = ContextCompat.getColor(context, R.color.haf_connection_before);
        } else {
            color = ContextCompat.getColor(context, R.color.haf_connection_ontime);
        }

        return color;
    }

    @NonNull
    public Spannable getFormattedCountdown(int minutes, boolean times) {
        SpannableStringBuilder time = new SpannableStringBuilder();
        // Non-descriptive plural forms are used here; getCountdownDescription uses the descriptive
        // ones.
        SpannableString text = SpannableString.valueOf(getCountdownText(minutes, false));
        time.append(text);
        // Callers pass true when a real time exists, which adds the real-time icon after the
        // countdown.
        if (times) {
            time.append(getRtIconSpan(rtIconResId));
        }
        return time;
    }

    public Spannable getFormattedCountdown(int schedTime, int realTime, boolean delayCirca, boolean cancelled, int color) {
        // Returns an empty span when neither time is known.
        if (schedTime < 0 && realTime < 0) {
            return new SpannableStringBuilder();
        }

        int countdown = getCountDown(countdownReferenceDays, realTime >= 0 ? realTime : schedTime);

        boolean falseStart = Math.abs(countdown) > MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 90);
        // Cancelled or far-off departures show a struck-out or plain clock time instead of a
        // countdown.
        if (falseStart || cancelled) {
            return getFormattedTime(schedTime, realTime, delayCirca, cancelled, color);
        } else {
            return getFormattedCountdown(countdown, realTime >= 0);
        }
    }

    public Spannable getFormattedTime(int schedTime, int realTime, boolean delayCirca, boolean cancelled, int color) {
        SpannableStringBuilder time = new SpannableStringBuilder();
        // When only the real time is known, the real-time-icon mode is forced whatever the
        // configured format.
        DelayedTimeFormat timeMode = (schedTime < 0 && realTime >= 0) ? DelayedTimeFormat.REAL_ICON : delayedTimeMode;

        // In icon mode the real time replaces the scheduled time as the main figure; every other
        // mode shows the scheduled time.
        int scheduled = timeMode == DelayedTimeFormat.REAL_ICON && realTime >= 0 ? realTime : schedTime;
        time.append(StringUtils.getStopTime(context, scheduled, true));
        // The time style covers only the main time, because the span is set before any delay text
        // is appended.
        time.setSpan(new TextAppearanceSpan(context, timeTextStyleId), 0, time.length(), Spannable.SPAN_PRIORITY);

        String delayText;
        // A shown cancellation recolors and strikes through the whole time and suppresses any
        // delay text.
        if (cancelled && showCancelation) {
            color = ContextCompat.getColor(context, R.color.haf_connection_cancel);
            time.setSpan(new ForegroundColorSpan(color), 0, time.length(), 0);
            time.setSpan(new StrikethroughSpan(), 0, time.length(), 0);
        } else if (showDelay) {
            if (timeMode == DelayedTimeFormat.SCHEDULED_REAL) {
                // In scheduled-plus-real mode the second figure is the real clock time, not a
                // minute difference.
                delayText = StringUtils.getStopTime(context, realTime, false);
            } else {
                delayText = getDelayAsString(realTime, schedTime, delayCirca);
            }

            if (delayText.length() > 0) {
                if (!sameLineDelay) {
                    time.append("\n");
                }

                // In icon mode the delay text only decides whether the icon appears; the text
                // itself is never appended.
                if (timeMode == DelayedTimeFormat.REAL_ICON) {
                    time.append(getRtIconSpan(rtIconResId));
                } else {
                    if (sameLineDelay && timeMode == DelayedTimeFormat.SCHEDULED_REAL) {
                        // Only the clock-time variant needs an explicit space on the same line.
                        time.append(" ");
                    }

                    time.append(delayText);
                    if (delayTextStyleId > 0) {
                        // Both spans cover just the appended delay text, from its start at length
                        // minus its length to the end.
                        time.setSpan(
                                new TextAppearanceSpan(context, delayTextStyleId),
                                time.length() - delayText.length(), time.length(),
                                0
                        );
                    }

                    // A non-zero color argument overrides the threshold color.
                    color = getDelayColor(color, ConnectionUtils.timeDifference(realTime, schedTime), delayColorResource);
                    time.setSpan(new ForegroundColorSpan(color), time.length() - delayText.length(), time.length(), 0);
                }
            }
        }
        return time;
    }

    public String getTimeDescription(int schedTime, int realTime) {
        // Without a scheduled time the real time is spoken alone, because realNice is then empty.
        int scheduledTime = schedTime < 0 ? realTime : schedTime;
        String scheduledNice = StringUtils.getStopTime(context, scheduledTime, false);
        String realNice = schedTime < 0 ? "" : StringUtils.getStopTime(context, realTime, false);
        // The delay stays 0 unless both times are known.
        int delay = schedTime >= 0 && realTime >= 0 ? ConnectionUtils.timeDifference(realTime, schedTime) : 0;

        if (realNice.isEmpty()) {
            return scheduledNice;
        } else if (delayedTimeMode == DelayedTimeFormat.REAL_ICON) {
            return context.getString(R.string.haf_descr_estimated_time, realNice);
        } else if (delay == 0 || delayedTimeMode == DelayedTimeFormat.SCHEDULED_DELAY) {
            String delayText;
            if (delay > 0) {
                delayText = context.getString(R.string.haf_descr_delay_positive, StringUtils.formatDurationMinutes(context, delay, StringUtils.DurationFormatType.LONG));
            } else if (delay < 0) {
                delayText = context.getString(R.string.haf_descr_delay_negative, StringUtils.formatDurationMinutes(context, -delay, StringUtils.DurationFormatType.LONG));
            } else {
                // The trailing space is appended to the in-time phrase before it fills the
                // template.
                delayText = context.getString(R.string.haf_descr_in_time) + " ";
            }
            return context.getString(R.string.haf_descr_time_with_delay, scheduledNice, delayText);
        } else if (delayedTimeMode == DelayedTimeFormat.SCHEDULED_REAL) {
            return context.getString(R.string.haf_descr_scheduled_estimated_time, scheduledNice, realNice);
        }

        // Returns "" for any other format when the delay is non-zero.
        return "";
    }

    @NonNull
    public Spannable getFormattedKidsDelay(int schedTime, int realTime, boolean delayCirca, boolean fullText, int color) {
        SpannableStringBuilder delay = new SpannableStringBuilder();

        // Stays empty unless both times are known.
        if (schedTime >= 0 && realTime >= 0) {
            int timeDiff = ConnectionUtils.timeDifference(realTime, schedTime);
            Context c = context;
            String circa = delayCirca ? c.getString(R.string.haf_delay_circa) : "";
            Resources res = c.getResources();

            if (timeDiff == 0) {
                delay.append(
                fullText ? c.getString(R.string.haf_kids_delay_format_intime_long) :
                                c.getString(R.string.haf_kids_delay_format_intime_short)
                );
            } else if (timeDiff > 0) {
                delay.append(circa);
                // Long text uses plurals chosen by the minute count, and short text uses a plain
                // format. The circa prefix precedes both.
                delay.append(
                    fullText ?
                        res.getQuantityString(R.plurals.haf_kids_delay_format_positive_long, timeDiff, timeDiff) :
                        c.getString(R.string.haf_kids_delay_format_positive_short, timeDiff)
                );
            } else {
                delay.append(circa);
                delay.append(
                    fullText ?
                        res.getQuantityString(R.plurals.haf_kids_delay_format_negative_long, -timeDiff, -timeDiff) :
                        c.getString(R.string.haf_kids_delay_format_negative_short, -timeDiff)
                );
            }

            // The whole kids text is colored with the connection thresholds unless a color is
            // given.
            color = getDelayColor(color, timeDiff, DELAY_COLOR_CONNECTION);
            delay.setSpan(new ForegroundColorSpan(color), 0, delay.length(), 0);
        }

        return delay;
    }

    public final String getCountdownText(int countdownMinutes, boolean descr) {
        Resources res = context.getResources();
        // Negative minutes use the _vor plurals and zero uses the _now string. Positive minutes
        // use the _in plurals, and the absolute value both selects the plural form and fills it.
        if (countdownMinutes < 0) {
            return res.getQuantityString(
                    descr ? R.plurals.haf_descr_stationlist_countdown_vor : R.plurals.haf_format_stationlist_countdown_vor_plural,
                    Math.abs(countdownMinutes), Math.abs(countdownMinutes)
            );
        } else {
            return countdownMinutes == 0
                    ? context.getString(R.string.haf_format_stationlist_countdown_now)
                    : res.getQuantityString(descr ? R.plurals.haf_descr_stationlist_countdown_in : R.plurals.haf_format_stationlist_countdown_in, Math.abs(countdownMinutes), Math.abs(countdownMinutes));
        }
    }

    @NonNull
    public final SpannableString getRtIconSpan(int rtIconResId) {
        // Returns an empty span when the id is 0 or the drawable cannot be loaded, so callers can
        // append it unconditionally.
        if (rtIconResId == 0) {
            return new SpannableString("");
        }
        Drawable rtLink = ContextCompat.getDrawable(context, rtIconResId);
        if (rtLink == null) {
            return new SpannableString("");
        }

        // two non-breaking spaces as prefix
        SpannableString rtDrawable = new SpannableString("\u00A0\u00A0");
        // Starts from the intrinsic size. If either side exceeds iconMaxSize, the bounds become an
        // iconMaxSize square, which does not keep the aspect ratio.
        rtLink.setBounds(0, 0, rtLink.getIntrinsicWidth(), rtLink.getIntrinsicHeight());

        if (iconMaxSize > -1 && (rtLink.getIntrinsicWidth() > iconMaxSize || rtLink.getIntrinsicHeight() > iconMaxSize)) {
            rtLink.setBounds(0, 0, iconMaxSize, iconMaxSize);
        }

        // The image replaces only the second space (index 1 to 2), so the first space remains as a
        // gap before the icon.
        rtDrawable.setSpan(new ImageSpan(rtLink, ImageSpan.ALIGN_BASELINE), 1, rtDrawable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rtDrawable;
    }

    public void setCountdownReferenceDays(int countdownReferenceDays) {
        // Must be set before any countdown method runs, since the countdown is measured from this
        // day.
        this.countdownReferenceDays = countdownReferenceDays;
    }

    public void setShowDelay(boolean showDelay) {
        this.showDelay = showDelay;
    }

    public void setSameLineDelay(boolean sameLineDelay) {
        this.sameLineDelay = sameLineDelay;
    }

    public void setShowCancelation(boolean showCancelation) {
        this.showCancelation = showCancelation;
    }

    public void setRtIconResId(int rtIconResId) {
        this.rtIconResId = rtIconResId;
    }

    public void setIconMaxSize(int iconMaxSize) {
        this.iconMaxSize = iconMaxSize;
    }

    public void setDelayColorResource(String delayColorResource) {
        this.delayColorResource = delayColorResource;
    }

    public void setDelayTextStyleId(int delayTextStyleId) {
        this.delayTextStyleId = delayTextStyleId;
    }

    public void setTimeTextStyleId(int timeTextStyleId) {
        this.timeTextStyleId = timeTextStyleId;
    }

    public void setDelayedTimeFormat(DelayedTimeFormat delayedTimeFormat) {
        this.delayedTimeMode = delayedTimeFormat;
    }

    /**
     * Appends to {@code out} the scheduled arrival of {@code stop} ({@code schedule}, when given)
     * followed by "cancelled" when it is cancelled and cancellations are shown, else by its delay
     * when delays are shown and a real time is known.
     */
    public void appendRealtime(CharSequence schedule, Stop stop, StringBuilder out, boolean showDelay, boolean showCancelation) {
        // The showDelay and showCancelation parameters shadow the fields of the same name, so the
        // instance's settings play no part here.
        if (schedule != null) {
            out.append(schedule);
        }
        if (showCancelation && stop.isArrivalCanceled()) {
            out.append(' ').append(context.getString(R.string.haf_stop_cancelled));
        } else if (showDelay) {
            // Uses the arrival side of the stop only; a non-empty delay is separated by a single
            // space.
            String delay = getDelayAsString(stop.getRtArrivalTime(), stop.getArrivalTime(), stop.getHasArrivalApproxDelay());
            if (!delay.isEmpty()) {
                out.append(' ').append(delay);
            }
        }
    }

}
