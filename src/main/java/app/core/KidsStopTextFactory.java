/*
 * Builds styled text for one stop: a kids-style delay line and a formatted stop time. The
 * departure flag picks departure or arrival fields, and cancelled replaces the content with cancel
 * text and colour.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.data.Stop;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;

public final class KidsStopTextFactory implements TextFactory {
    public final Context context;
    public final RealtimeFormatter realtimeFormatter;

    public KidsStopTextFactory(@NonNull final Context context) {
        this.context = context;
        this.realtimeFormatter = new RealtimeFormatter(context);
    }

    public final SpannableStringBuilder buildKidsDelayText(@NonNull final Stop stop, final boolean departure, final boolean cancelled, final boolean interchangePossibleQuestionMark) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A cancelled stop shows only the cancelled label in the cancel colour; no times are read.
        if (cancelled) {
            String haf_kids_connection_cancelled = this.context.getString(R.string.haf_kids_connection_cancelled);
            Context context = this.context;
            spannableStringBuilder.append(TalnolorTextUtils.color(haf_kids_connection_cancelled, context, R.color.haf_connection_cancel));
        } else {
            // Each of the four values is taken from the same side (departure or arrival), so
            // planned time, realtime, approximate flag and colour stay consistent for the
            // formatter.
            int stopTime = departure ? stop.getDepartureTime() : stop.getArrivalTime();
            int rtTime = departure ? stop.getRtDepartureTime() : stop.getRtArrivalTime();
            boolean hasApprox = departure ? stop.getHasDepartureApproxDelay() : stop.getHasArrivalApproxDelay();
            int color = departure ? stop.getDepartureDelayColor() : stop.getArrivalDelayColor();
            spannableStringBuilder.append(realtimeFormatter.getFormattedKidsDelay(stopTime, rtTime, hasApprox, interchangePossibleQuestionMark, color));
        }
        return spannableStringBuilder;
    }

    public final SpannableString buildStopTimeText(@NonNull final Stop stop, final boolean departure, final boolean cancelled) {
        // The planned time only, never the realtime, is formatted here; the final argument to
        // getStopTime is always true.
        SpannableString spannableString = new SpannableString(StringUtils.getStopTime(this.context, departure ? stop.getDepartureTime() : stop.getArrivalTime(), true));
        if (cancelled) {
            // For cancelled stops the utility calls are applied with the cancel colour. The method
            // returns the span it created.
            TalnolorTextUtils.strikeThrough(TalnolorTextUtils.color(spannableString, this.context, R.color.haf_connection_cancel));
        }
        return spannableString;
    }
}
