package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

import app.core.TabSelectionHelper;

/**
 * Creates realtime formatters with common behaviour.
 */
public class RealtimeFormatterFactory {

    /**
     * Returns a new instance of the realtime formatter for views based on the StopTimeView class.
     *
     * @param context used context
     * @param attrs     attributes applied to the RealtimeFormatter instance
     * @return new RealtimeFormatter instance
     */
    public synchronized static RealtimeFormatter getRealTimeFormatterForStopView(Context context, TypedArray attrs) {
        // Builds a formatter from StopTimeView attributes and fails instead of returning one when
        // the delay position matches no candidate.
        RealtimeFormatter realtimeFormatter = new RealtimeFormatter(context);
        realtimeFormatter.setRtIconResId(R.drawable.haf_rt_stboard);

        // Delay and cancellation are shown unless the attributes turn them off.
        realtimeFormatter.setShowDelay(attrs.getBoolean(R.styleable.StopTimeView_hafShowDelay, true));
        realtimeFormatter.setShowCancelation(attrs.getBoolean(R.styleable.StopTimeView_showCancelation, true));
        realtimeFormatter.setDelayTextStyleId(attrs.getResourceId(R.styleable.StopTimeView_delayTextStyle, 0));
        realtimeFormatter.setTimeTextStyleId(attrs.getResourceId(R.styleable.StopTimeView_timeTextStyle, 0));
        // -1 is stored when the attribute is not set.
        realtimeFormatter.setIconMaxSize(attrs.getDimensionPixelSize(R.styleable.StopTimeView_iconMaxSize, -1));

        // A missing attribute reads as 0, and 0 must still match a candidate or the method throws.
        int delayStyle = attrs.getInteger(R.styleable.StopTimeView_delayPosition, 0);
        // Find the delay position whose attribute value matches the configured one
        for (int displayDelayId : TabSelectionHelper.copyIndices(3)) {
            int storedDelayIndyId = TabSelectionHelper.decrement(displayDelayId);
            if (storedDelayIndyId == delayStyle) {
                MainConfig.DelayedTimeFormat delayedTimeFormat = MainConfig.instance.getDelayedTimeFormat();
                // Position 1 always uses same-line delay. Position 3 uses it only if it is enabled
                // in the config and the format is not SCHEDULED_REAL. Any other match gets false.
                realtimeFormatter.setSameLineDelay(displayDelayId == 1
                        || (displayDelayId == 3 && MainConfig.instance.isSameLineDelayEnabled() && delayedTimeFormat != MainConfig.DelayedTimeFormat.SCHEDULED_REAL));
                return realtimeFormatter;
            }
        }
        // No formatter is returned for an unmatched delay position.
        throw new IllegalArgumentException("Invalid DelayPosition! ID was " + delayStyle);
    }
}
