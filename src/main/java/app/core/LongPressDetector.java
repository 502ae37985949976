/*
 * Detects a long press on the map view. A press schedules a LongPressTask on the main thread after
 * the system long-press timeout. Moving the map, lifting, cancelling or a second pointer removes
 * that task. point holds the map center from the previous event, so movement is judged by the map
 * center changing rather than by finger travel.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.haconmap.view.MapView;

public final class LongPressDetector {
    public GeoPoint point;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MapView mapView;

    public LongPressDetector(@NonNull MapView mapView) {
        this.mapView = mapView;
    }

    public final void onTouchEvent(@NonNull MotionEvent motionEvent, Tag tag) {
        int action = motionEvent.getAction();
        Handler handler = this.handler;
        MapView mapView = this.mapView;
        // Action 0 is ACTION_DOWN, which schedules the task and records the starting center.
        if (action == 0) {
            handler.postDelayed(new LongPressTask(this, motionEvent, tag), ViewConfiguration.getLongPressTimeout());
            this.point = mapView.getCenter();
            return;
        }
        if (motionEvent.getAction() == 2) {
            // A moved map cancels the pending long press
            GeoPoint center = mapView.getCenter();
            if (center != null && !center.equals(this.point)) {
                // Passing null clears every pending post on this handler, not only the long-press
                // task.
                handler.removeCallbacksAndMessages(null);
            }
            this.point = center;
            return;
        }
        // 1 and 3 are ACTION_UP and ACTION_CANCEL, which fall through to cancel. Any other action
        // cancels only when more than one pointer is down.
        if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            if (motionEvent.getPointerCount() > 1) {
                handler.removeCallbacksAndMessages(null);
            }
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
