/*
 * Drives a sheet view with touch gestures. onDown starts a gesture and resets its state, onScroll
 * moves the sheet and sums the scroll, and then either onFling or onUp chooses a target and calls
 * settle. settle sets the view model's camera lock and may post a gesture event. The
 * accumulatedScroll, dragging and flinged fields carry the gesture state between these callbacks.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.utils.livedata.Event;

import de.talnolor.map.viewmodel.EventLiveDataKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.utils.ExtendedGestureDetector;

public final class MapGestureListener extends ExtendedGestureDetector.SimpleExtendedOnGestureListener {
    /**
     * Sum of the raw distanceY values since onDown; it is not limited by the clamping in onScroll.
     */
    public float accumulatedScroll;
    public boolean dragging;
    public boolean flinged;
    public final View sheetView;
    public final MapViewModel viewModel;

    public MapGestureListener(@NonNull View sheetView, @NonNull MapViewModel viewModel) {
        this.sheetView = sheetView;
        this.viewModel = viewModel;
    }

    /**
     * settle(true) unlocks the camera; settle(false) locks it and posts a TRUE gesture event. Both
     * end the drag.
     */
    public final void settle(boolean toExpanded) {
        this.viewModel.setCameraLocked(!toExpanded);
        if (!toExpanded) {
            EventLiveDataKt.postEvent((MutableLiveData<Event<Boolean>>) this.viewModel.getGestureEvent(), Boolean.TRUE);
        }
        if (this.dragging) {
            this.dragging = false;
        }
    }

    @Override // de.talnolor.utils.ExtendedGestureDetector.SimpleExtendedOnGestureListener
    public final void onCancel() {
        // A cancel during a drag always settles with true, whatever the sheet's position.
        if (this.dragging) {
            settle(true);
        }
    }

    @Override // de.talnolor.utils.ExtendedGestureDetector.SimpleExtendedOnGestureListener
    public final boolean onDown(MotionEvent e) {
        // Resets the state for each gesture, so scroll and fling values from the previous gesture
        // do not affect this one.
        this.accumulatedScroll = 0.0f;
        this.flinged = false;
        this.dragging = true;
        return super.onDown(e);
    }

    @Override // de.talnolor.utils.ExtendedGestureDetector.SimpleExtendedOnGestureListener
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Passes true only for a positive velocityY that is at least as large as the horizontal
        // velocity; e.g. vx=100, vy=300 gives true, while vy=-300 or vx=400, vy=300 gives false.
        settle(velocityY > 0.0f && Math.abs(velocityY) >= Math.abs(velocityX));
        // Marks the fling so that onUp does not settle a second time.
        this.flinged = true;
        return true;
    }

    @Override // de.talnolor.utils.ExtendedGestureDetector.SimpleExtendedOnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Clamps the translation to the range from -height to 0; e.g. height 400, translation -350
        // and distanceY 100 give -450, which is clamped to -400.
        float nextTranslation = this.sheetView.getTranslationY() - distanceY;
        if (nextTranslation > 0.0f) {
            nextTranslation = 0.0f;
        } else if (nextTranslation < (-this.sheetView.getHeight())) {
            nextTranslation = -this.sheetView.getHeight();
        }
        this.sheetView.setTranslationY(nextTranslation);
        this.accumulatedScroll += distanceY;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override // de.talnolor.utils.ExtendedGestureDetector.SimpleExtendedOnGestureListener
    public final boolean onUp(MotionEvent e) {
        this.dragging = false;
        if (!this.flinged) {
            // Settles true only when the summed distanceY is below minus half the height, using
            // integer division; e.g. height 401 gives 200, a sum of -250 settles true and a sum of
            // -150 settles false.
            settle((-this.accumulatedScroll) > ((float) (this.sheetView.getHeight() / 2)));
        }
        return super.onUp(e);
    }
}
