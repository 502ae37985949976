package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.ticket.TicketHeaderContentCount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Text view that shows a counter, formatted with a schema chosen by the remaining seconds. It
 * updates once per second and hides and shows every 500 ms while blinking. An optional border
 * strategy draws a border over the text.
 */
public abstract class CountView extends AppCompatTextView {
    private static final String TAG = "CountView";
    private final Map<String, String> mSchemata;
    private List<Long> mOrderedSchemataKeys;
    private final String mDefaultSchemata;
    private Handler mHandler;
    private Runnable mCounterUpdate;
    private boolean mBlinking = false;
    private boolean mBlinkState = false;

    private IBorderStrategy borderStrategy = null;

    /**
     * These are 86,400,000, 3,600,000 and 60,000 ms.
     */
    private static final long MILLIS_PER_DAY = 24 * 60 /* min */ * 60 /* sec */ * 1000 /* ms */;
    private static final long MILLIS_PER_HOUR = 60 /* min */ * 60 /* sec */ * 1000 /* ms */;
    private static final long MILLIS_PER_MINUTE = 60 /* sec */ * 1000 /* ms */;

    public CountView(Context context, TicketHeaderContentCount count) {
        super(context);

        mDefaultSchemata = count.getDefaultSchemata();
        mSchemata = count.getSchemata();
        orderSchemataKeys();

        mCounterUpdate = this::counterTick;
    }

    public CountView(Context context, TicketHeaderContentCount count, IBorderStrategy borderStrategy) {
        this(context, count);
        this.borderStrategy = borderStrategy;
    }

    private static String addLeadingZero(long amount) {
        // Pads 0 to 9 to two digits; values of 10 or more are returned unchanged.
        return amount <= 9 ? "0" + amount : String.valueOf(amount);
    }

    /**
     * * Applying numbers in pattern which uses % as delimiter,
     * example: "%m% min %s% sec" according to %(m|mm)% and %(s|ss)%
     * The leading zero will be added if using double % symbols.
     * Available time parameters are: days %(d|dd)%, hours %(H|HH)%,
     * minutes %(m|mm)%, seconds %(s|ss)%
     *
     * @param schema - pattern with current time parameters
     *
     * @param timeValue - the time span in milliseconds
     *
     * @return date in according to pattern
     */
    public String fillSchema(String schema, Long timeValue) {

        Locale locale = Locale.getDefault();
        Calendar c = Calendar.getInstance(locale);
        c.setTimeInMillis(timeValue);

        // Units are taken from largest to smallest, and each one subtracts its share. Example:
        // 90061000 ms with "%d% %HH%:%mm%:%ss%" gives "1 01:01:01". A unit missing from the schema
        // folds into the next one, so without %d% the hours would be 25.
        if (schema.contains("%d%") || schema.contains("%dd%")) {
            long days = TimeUnit.MILLISECONDS.toDays(timeValue);
            timeValue -= days * MILLIS_PER_DAY;

            // If a schema holds both %d% and %dd%, only %d% is replaced. The same applies to the
            // other units.
            if (schema.contains("%d%")) schema = schema.replace("%d%", String.valueOf(days));
            else schema = schema.replace("%dd%", addLeadingZero(days));
        }

        if (schema.contains("%H%") || schema.contains("%HH%")) {
            long hours = TimeUnit.MILLISECONDS.toHours(timeValue);
            timeValue -= hours * MILLIS_PER_HOUR;

            if (schema.contains("%H%")) schema = schema.replace("%H%", String.valueOf(hours));
            else schema = schema.replace("%HH%", addLeadingZero(hours));
        }

        if (schema.contains("%m%") || schema.contains("%mm%")) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(timeValue);
            timeValue -= minutes * MILLIS_PER_MINUTE;

            if (schema.contains("%m%")) schema = schema.replace("%m%", String.valueOf(minutes));
            else schema = schema.replace("%mm%", addLeadingZero(minutes));
        }

        if (schema.contains("%s%") || schema.contains("%ss%")) {
            // Leftover milliseconds are truncated, so 1999 ms shows 1 second.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(timeValue);
            if (schema.contains("%s%")) schema = schema.replace("%s%", String.valueOf(seconds));
            else schema = schema.replace("%ss%", addLeadingZero(seconds));
        }

        return schema;
    }

    public void setBlinking(boolean blinking) {
        this.mBlinking = blinking;
    }

    /**
     * The counter tick. Once per second, twice per second while blinking.
     */
    private void counterTick() {
        // if this view is not visible anymore or did unset the handler
        if (mHandler == null) return;
        boolean didCounterFinish = didCounterFinish();
        if (didCounterFinish) return;

        // While blinking toggle the visibility, else update the counter in this view

        // Calculate blinking speed (Interval vs)
        long interval = mBlinking ? 500 : 1000;

        if (mBlinking) {
            // While blinking, one tick hides the text and the next shows it with a fresh value, so
            // the value still changes once per second.
            if (!mBlinkState) {
                mBlinkState = true;
                setVisibility(View.INVISIBLE);
            } else {
                mBlinkState = false;
                setVisibility(View.VISIBLE);
                updateCounterValue();
                this.setText(getCounterValue());
            }
        } else {
            mBlinkState = false;
            setVisibility(View.VISIBLE);
            updateCounterValue();
            this.setText(getCounterValue());
        }
        // The tick reposts itself. The chain ends only when the handler is dropped or the counter
        // reports that it has finished.
        mHandler.postDelayed(mCounterUpdate, interval);
    }

    /**
     * Here we have to split up only to have a defined order. The Map does
     * not allow for a sortable key set. A defined order is essential to allow
     * for jumping out at the first key above the current counter value.
     */
    private void orderSchemataKeys() {
        if (mSchemata == null) {
            return;
        }

        // Keys that are not numbers are logged and skipped, so their schemata are never chosen.
        mOrderedSchemataKeys = new ArrayList<Long>(mSchemata.size());

        for (String schemaKey : mSchemata.keySet()) {
            try {
                mOrderedSchemataKeys.add(Long.valueOf(schemaKey));
            } catch (NumberFormatException e) {
                LogCat.e(TAG, e.getClass().getSimpleName() + " in orderSchemataKeys: " + e.getMessage());
            }
        }

        // Ascending order makes the first key above the counter the tightest upper bound.
        Collections.sort(mOrderedSchemataKeys);
    }

    /**
     * Here returns the schema matching the current counter value or the default schema.
     *
     * @return the schema to be used.
     */
    public String getCurrentSchema() {
        // Compared in seconds. Example: with keys 60 and 3600, 45 s uses schema "60", 120 s uses
        // "3600" and 4000 s uses the default.
        long counterValue = getRawCounterValue() / 1000L;

        if (mOrderedSchemataKeys != null) {
            for (Long endKey : mOrderedSchemataKeys) {
                if (counterValue < endKey && mSchemata != null) {
                    return mSchemata.get(String.valueOf(endKey));
                }
            }
        }

        return mDefaultSchemata;
    }

    @Override
    public void onAttachedToWindow() {
        // The text is filled before attaching, so the first frame already shows a value.
        updateCounterValue();
        this.setText(getCounterValue());
        super.onAttachedToWindow();
        if (hasWindowFocus() && mHandler == null) resetHandler(true);
    }

    @Override
    public void onDetachedFromWindow() {
        resetHandler(false);
        System.gc();

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Undoes the text scroll so the border stays fixed to the view's bounds.
        canvas.translate(getScrollX(), getScrollY());
        if (borderStrategy != null) {
            borderStrategy.drawBorder(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (borderStrategy != null) {
            borderStrategy.setDimension(w, h);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        resetHandler(hasWindowFocus);
    }

    /**
     * Drops the handler and its pending tick when the focus is lost,
     * otherwise starts ticking on a new handler.
     */
    public void resetHandler(boolean hasWindowFocus) {
        // Remove the callback
        if (!hasWindowFocus) {
            // Removing the pending tick and nulling the handler both stop the tick chain; the null
            // check in counterTick catches a tick that is already running.
            if (mHandler != null) mHandler.removeCallbacks(mCounterUpdate);
            mHandler = null;
            return;
        }

        // Create a new handler
        mHandler = new Handler();
        // The first tick comes one second after focus is gained.
        mHandler.postDelayed(mCounterUpdate, 1000);
    }

    /**
     * Returns true when the counter is finished. The counter tick stops
     * once this function returns true.
     *
     * @return boolean
     */
    public abstract boolean didCounterFinish();

    /*
     * Implement this functions to provide custom counters
     */

    /**
     * Updates the counter value before it is shown.
     */
    public abstract void updateCounterValue();

    /**
     * This function will be called, when the counter text is set.
     *
     * @return current Value
     */
    public abstract String getCounterValue();

    /**
     * This provides the current timeout of the counter in milliseconds
     *
     * @return long
     */
    public abstract long getRawCounterValue();
}
