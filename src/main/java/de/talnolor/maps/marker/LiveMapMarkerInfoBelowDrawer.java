package de.talnolor.maps.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import de.talnolor.app.MainConfig;
import de.talnolor.data.MatchingJourney;
import de.talnolor.data.Stop;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.mapcore.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.RealtimeFormatter;

import app.core.ConnectionUtils;

/**
 * Draws the info box shown below a live map marker: the line name in a coloured pill on the left
 * and, to its right, either the delay text or a realtime icon. Text sizes are measured in
 * hasInfoChanged, and getWidth, getHeight and draw rely on those measurements.
 */
public class LiveMapMarkerInfoBelowDrawer {

    public final Context context;
    public final MapMarker marker;

    /**
     * Shared by all drawers and loaded once, on first use in REAL_ICON mode.
     */
    public static Bitmap realtimeIcon;

    public int lineForegroundColor = 0;
    public int lineBackgroundColor = 0;
    public int delayColor = Color.BLACK;

    public final int borderWidth;
    public final float borderRadius;
    public final Paint borderPaint;
    public final Paint fillPaint;
    public final Paint textPaint;

    public final int innerPadding;
    public final int boxPadding;
    public final int lineNameMinWidth;
    public final int delayMinWidth;
    public final int minHeight;
    public final int distance;

    public final float markerRadius;
    public final double diagonalMarkerRadius;

    public final MainConfig.DelayedTimeFormat displayMode;

    // Stores the requested data
    public String lineName;
    public String delayText;

    /**
     * Last arrival inputs, so the delay text is only reformatted when one of them changes.
     */
    public int lastRtArrivalTime;
    public int lastArrivalTime;
    public int lastDelayColor;

    /**
     * Bit 0 shows the line name and bit 1 shows the realtime part.
     */
    public int infoFlags;

    /**
     * Set by draw to centre the shorter part vertically: topOffset shifts the delay part and
     * bottomOffset shifts the line name text.
     */
    public int topOffset;
    public int bottomOffset;

    public final Rect lineNameBounds;
    public final Rect delayBounds;

    public LiveMapMarkerInfoBelowDrawer(MapMarker marker, Context context) {
        this.context = context;
        this.marker = marker;

        displayMode = MainConfig.instance.getDelayedTimeFormat();

        lineNameBounds = new Rect();
        delayBounds = new Rect();

        borderWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_width);
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.haf_livemap_signet_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_textsize));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        boxPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding);
        innerPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding_inner);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        borderRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_radius);

        lineNameMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_linename_minwidth);
        delayMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_realtime_minwidth);
        minHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_minheight);
        distance = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_marker_info_distance);

        markerRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter) / 2f;
        diagonalMarkerRadius = Math.sqrt(2) * markerRadius;
    }

    /**
     * Returns an Instance of an LiveMapMarkerInfoBelowDrawer for the given marker and given properties.
     * If caching should happen, an existing LiveMapMarkerInfoBelowDrawer (cache) will be reused.
     *
     * @param marker    The markers this Drawer should draw.
     * @param flags     Needs 0b01 set (0x1) for displaying the linename and 0b10 for displaying the realtime/delay information
     *                  (0x2) for example 3 sets both and 1 sets only the line name
     * @param context   The context to get the resources from.
     * @param drawerRef The reference. This method returns this instance in that case. If drawerRef is null, a new drawer
     *                  gets created.
     * @return An Instance of LiveMapMarkerInfoBelowDrawer with the provided properties.
     */
    public static LiveMapMarkerInfoBelowDrawer getInstance(MapMarker marker, int flags, Context context,
                                                           LiveMapMarkerInfoBelowDrawer drawerRef) {
        // With no flags nothing is drawn, and any passed drawer is dropped.
        if (flags == 0) {
            return null;
        }

        // A reused drawer keeps its own marker and context; only its flags are replaced.
        if (drawerRef == null) {
            drawerRef = new LiveMapMarkerInfoBelowDrawer(marker, context);
        }
        drawerRef.infoFlags = flags;
        return drawerRef;
    }

    /**
     * Height is the taller of the two parts, plus box padding and border on both sides, never
     * below minHeight, plus one pixel. Example: parts 14 and 16, boxPadding 3, border 1, minHeight
     * 20 gives 16+6+2=24, so it returns 25.
     */
    public final int getHeight() {
        int lineNameHeight = 0;
        int delayHeight = 0;

        if (!TextUtils.isEmpty(lineName)) {
            lineNameHeight += lineNameBounds.height() + innerPadding * 2;
        }

        if (!TextUtils.isEmpty(delayText)) {
            delayHeight += delayBounds.height();
            // The realtime icon is drawn without inner padding.
            if (displayMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                delayHeight += innerPadding * 2;
            }
        }

        int height = Math.max(lineNameHeight, delayHeight);
        // A height of 0 means there is nothing to show, so only minHeight applies.
        if (height != 0) {
            height += boxPadding * 2;
            height += borderWidth * 2;
        }
        height = Math.max(height, minHeight);

        return height + 1;
    }

    public final int getWidth() {
        if (isEmpty()) {
            return 0;
        }

        // The line name column and the outer padding are always counted; the delay part adds its
        // width, and a gap only if both parts are present.
        int width = 0;

        width += lineNameBounds.width() + innerPadding * 2;
        width += boxPadding * 2;
        width += borderWidth * 2;

        if (!TextUtils.isEmpty(delayText)) {
            width += delayBounds.width();
            if (!TextUtils.isEmpty(lineName)) {
                width += boxPadding;
            }
            if (displayMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                width += innerPadding * 2;
            }
        }

        // The extra pixel matches draw, whose rectangle ends at width - 1 and height - 1.
        return width + 1;
    }

    /**
     * Draws the infol box on the provided Canvas at the given position on the point.
     *
     * @param canvas   The canvas to draw on.
     * @param position The position of the marker the box should be drawn below.
     */
    public void draw(Canvas canvas, Point position) {
        // Refreshes the text and its bounds before measuring. The result is ignored because the
        // box is redrawn anyway.
        hasInfoChanged();
        if (TextUtils.isEmpty(lineName) && TextUtils.isEmpty(delayText)) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        int lineNameHeight = 0;
        int delayHeight = 0;

        if (!TextUtils.isEmpty(lineName)) {
            lineNameHeight += lineNameBounds.height() + innerPadding * 2;
        }

        if (!TextUtils.isEmpty(delayText)) {
            delayHeight += delayBounds.height();
            if (displayMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                delayHeight += innerPadding * 2;
            }
        }

        // center the smaller box
        topOffset = 0;
        bottomOffset = 0;
        // Example: line name part 20 and delay part 14 give 10 - 7 = 3, so the delay is moved down
        // by 3.
        int diffCenterY = (lineNameHeight / 2) - (delayHeight / 2);
        if (diffCenterY > 0) {
            topOffset = diffCenterY;
        } else {
            bottomOffset = Math.abs(diffCenterY);
        }

        // The box is centred horizontally on position.x, and its top edge is at position.y.
        RectF borderRect = new RectF(position.x - width / 2f, position.y, position.x + width / 2f - 1,
                position.y + height - 1);

        // Draw the background with border radius
        Paint paint = fillPaint;
        paint.setColor(Color.WHITE);
        // The fill is drawn before the border so the stroke stays on top.
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, paint);

        // Inset by half the stroke width, because a stroke is centred on its path; this keeps it
        // inside borderRect.
        RectF fillBackgroundF = new RectF(borderRect.left + borderWidth / 2f, borderRect.top + borderWidth / 2f,
                borderRect.right - borderWidth / 2f, borderRect.bottom - borderWidth / 2f);

        // draw the border
        canvas.drawRoundRect(fillBackgroundF, borderRadius, borderRadius, borderPaint);

        RectF leftLineNameRect = new RectF();
        if (lineName != null) {
            leftLineNameRect.set(fillBackgroundF.left + borderWidth / 2f + boxPadding,
                    fillBackgroundF.top + borderWidth / 2f + boxPadding,
                    fillBackgroundF.left + borderWidth / 2f + boxPadding + lineNameBounds.width() +
                            innerPadding * 2, fillBackgroundF.bottom - borderWidth / 2f - boxPadding);

            paint.setColor(lineBackgroundColor);
            canvas.drawRoundRect(leftLineNameRect, borderRadius, borderRadius, paint);

            // draw the text
            Paint text = textPaint;
            // A foreground colour of 0 means none was given, so the resource colour is used.
            text.setColor(lineForegroundColor == 0 ?
                    ContextCompat.getColor(context, R.color.haf_product_signet_text) :
                    lineForegroundColor);
            // With CENTER alignment, x is the text's centre; y is the baseline.
            canvas.drawText(lineName, leftLineNameRect.left + innerPadding + lineNameBounds.width() / 2f,
                    leftLineNameRect.top + innerPadding + lineNameBounds.height() + bottomOffset, text);
        }

        RectF rightDepartureRect = new RectF();
        if (!TextUtils.isEmpty(delayText)) {
            if (displayMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                // draw the rt icon
                if (realtimeIcon != null) {
                    canvas.drawBitmap(realtimeIcon,
                            fillBackgroundF.left + borderWidth / 2f + boxPadding * 2 + leftLineNameRect.width(),
                            fillBackgroundF.top + borderWidth / 2f + boxPadding + topOffset, null);
                }
            } else {
                rightDepartureRect.set(
                        fillBackgroundF.left + borderWidth / 2f + boxPadding * 2 +
                                leftLineNameRect.width(),
                        fillBackgroundF.top + borderWidth / 2f + boxPadding, fillBackgroundF.right -
                                borderWidth / 2f - boxPadding, fillBackgroundF.bottom - borderWidth / 2f -
                                boxPadding);
                // draw the text
                textPaint.setColor(delayColor);
                canvas.drawText(delayText, rightDepartureRect.left + innerPadding + delayBounds.width() / 2f,
                        rightDepartureRect.top + innerPadding + delayBounds.height() + topOffset, textPaint);
            }
        }
    }


    /**
     * Generates a bitmap of this drawer.
     *
     * @param drawAnyway whether a bitmap is drawn regardless of data changes
     * @return Returns a bitmap with the box on a transparent canvas or null if the provided element is empty or output
     * unchanged and need to output changed
     */
    public Bitmap generateBitmap(boolean drawAnyway) {
        // hasInfoChanged is evaluated first, so the data is refreshed even when drawAnyway is
        // true.
        if (!hasInfoChanged() && !drawAnyway) {
            return null;
        }

        // Prevents a zero-width bitmap, which createBitmap rejects.
        if (isEmpty()) {
            return null;
        }

        int width = getWidth();
        int height = getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Centring on width / 2 at the top makes the box fill the bitmap exactly.
        draw(canvas, new Point(width / 2, 0));

        return bitmap;
    }

    /**
     * Gets the y anchor a marker should have to get the info box positioned beneath it.
     * ATTENTION: This takes only the rotation of the marker into account that has the distance elements well aligned.
     * Furthermore it is calculated by the distance that every rotated marker has the same distance to the journey.
     * The distance is the distance between the circle border and the box border.
     *
     * @param rotation The rotation value of the marker. (rotation between o and 360 degrees)
     * @return Returns the float that is needed in order to use it as an anchor for InfoBoxMarkers.
     * (Does not do anything with the marker!)
     */
    public float getAnchorYBelowMarker(float rotation) {
        // A negative anchor places the anchor point above the box top. Example: offset 40 and
        // height 25 give -1.6.
        return -(float) getOffsetBelowMarker(rotation) / getHeight();
    }


    /**
     * Gets the y offset a box of a given size should have when drawn beneath the marker.
     * ATTENTION: This takes only the rotation of the marker into account that has the distance elements well aligned.
     * Furthermore it is calculated by the distance that every rotated marker has the same distance to the journey.
     * The distance is the distance between the circle border and the box border.
     * It does guarantee to have the marker above the elements as it is calculated with the diagonally of the circle.
     * (Even on rotation 135 it does not create a overlap as the rect does not have the same orientation as the circle.)
     *
     * @param rotation The rotation value of the marker. (rotation between o and 360 degrees)
     * @return Returns the Y offset when drawn below an elements spanning from 0,0 to width, height with the size of
     * width, height.
     */
    public int getOffsetBelowMarker(float rotation) {
        // The rotation needs to be between 0 and 360
        while (rotation < 0) {
            // Normalised to 0..360; 360 itself is kept.
            rotation = rotation + 360;
        }
        while (rotation > 360) {
            rotation = rotation - 360;
        }

        // Rotation 0 gives -diag, 90 and 270 give 0, and 180 gives +diag (about 1.414 × radius).
        final double angle2circle = (Math.sin(Math.toRadians(rotation - 90f)) * diagonalMarkerRadius);


        // Never less than markerRadius. Example: radius 20 and distance 4 give 32 at 180 and 24
        // elsewhere. The cast truncates.
        return (int) (Math.max(markerRadius, angle2circle) + distance);
    }

    /**
     * Gets whether the set info has changed (and requests the new one).
     *
     * @return True if the info changed (shown info is outdated).
     */
    public boolean hasInfoChanged() {
        boolean result = false;

        MapMarker marker = this.marker;
        if (marker == null || marker.getJourneyParams() == null ||
                marker.getJourneyParams().getJourney() == null) {
            // Without a journey, the cached text and bounds are left untouched and false is
            // returned.
            return result;
        }

        MatchingJourney journey = marker.getJourneyParams().getJourney();

        boolean showlineName = (infoFlags & 1) == 1;
        // The realtime part also needs a next stop.
        boolean showRealtime = ((infoFlags >> 1) & 1) == 1 && journey.getNextStop() != null;

        String lineName = showlineName ? journey.getJourney().getProduct().getIcon().getShortText() : null;

        // Starts empty, so no delay text is kept when realtime is off or the times are invalid.
        String realtimeText = null;
        if (showRealtime) {
            Stop nextStop = journey.getNextStop();
            int rt = nextStop.getRtArrivalTime();
            int planned = nextStop.getArrivalTime();
            // An rt value of -1 means there is no realtime data; a negative planned time is not
            // used.
            if (rt != -1 && planned >= 0) {
                if (displayMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    // In this mode only non-emptiness matters; the icon is drawn, not this text.
                    realtimeText = "1";
                } else {
                    int rtArrTime = nextStop.getRtArrivalTime();
                    int arrTime = nextStop.getArrivalTime();
                    int arrColor = nextStop.getArrivalDelayColor();
                    realtimeText = delayText;

                    // If all three inputs are unchanged, the previous text and colour stay.
                    if (delayText == null || lastRtArrivalTime != rtArrTime || lastArrivalTime != arrTime || lastDelayColor != arrColor) {
                        lastRtArrivalTime = rtArrTime;
                        lastArrivalTime = arrTime;
                        lastDelayColor = arrColor;

                        RealtimeFormatter realtimeFormatter = new RealtimeFormatter(context);
                        realtimeText = realtimeFormatter.getDelayAsString(rtArrTime, arrTime, false);
                        delayColor = realtimeFormatter.getDelayColor(arrColor, ConnectionUtils.timeDifference(
                                rtArrTime, arrTime), "livemap");
                    }
                }
            }
        }

        if (!TextUtils.equals(lineName, this.lineName)) {
            Paint paint = textPaint;
            Rect bounds = lineNameBounds;

            if (lineName != null) {
                paint.getTextBounds(lineName, 0, lineName.length(), bounds);

                // A narrow text is widened on the right to the minimum. Example: width 12 with
                // minimum 20 adds 8.
                if (bounds.width() < lineNameMinWidth) {
                    bounds.right += lineNameMinWidth - bounds.width();
                }
            } else {
                bounds.set(0, 0, 0, 0);
            }

            result = true;
        }
        this.lineName = lineName;

        if (!TextUtils.equals(realtimeText, this.delayText)) {
            String text = realtimeText;
            Paint paint = textPaint;
            Rect bounds = delayBounds;

            if (text != null) {
                if (displayMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    if (realtimeIcon == null) {
                        realtimeIcon = GraphicUtils.getBitmapOrNull(context, R.drawable.haf_rt_stboard);
                    }
                    // If the icon cannot be loaded, the bounds keep their previous size.
                    if (realtimeIcon != null) {
                        bounds.set(0, 0, realtimeIcon.getWidth(), realtimeIcon.getHeight());
                    }
                } else {
                    paint.getTextBounds(text, 0, text.length(), bounds);
                }

                if (bounds.width() < delayMinWidth) {
                    bounds.right += delayMinWidth - bounds.width();
                }
            } else {
                bounds.set(0, 0, 0, 0);
            }

            result = true;
        }
        this.delayText = realtimeText;

        // The colours are refreshed on every call but do not affect the result.
        StyledProductIcon icon = journey.getJourney().getProduct().getIcon();
        lineForegroundColor = icon.getForegroundColor();
        lineBackgroundColor = icon.getBackgroundColor();
        // A background of 0 means none was given, so the fallback colour is used.
        if (lineBackgroundColor == 0) {
            lineBackgroundColor = context.getResources().getColor(R.color.haf_livemap_signet_product_fallback);
        }
        return result;
    }

    /**
     * Gets whether no data is provided to draw.
     *
     * @return True if no data is set that can be drawn.
     */
    public boolean isEmpty() {
        // Empty means neither part has any measured area.
        return (delayBounds == null || delayBounds.isEmpty()) && (lineNameBounds == null || lineNameBounds.isEmpty());
    }
}
