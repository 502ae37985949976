package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

/**
 * {@link View.OnTouchListener} that only forwards touch events to its {@link GestureDetector} if
 * the view passed to {@link #onTouch(View, MotionEvent)} is currently checked.
 */
public final class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckableTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view must implement Checkable, or the cast throws. An unchecked view returns false,
        // so the event is not consumed.
        return ((Checkable) view).isChecked() ? gestureDetector.onTouchEvent(motionEvent) : false;
    }
}
