/*
 * Touch listener on a dialog's window that detects touches outside the dialog's content area, with
 * that area shifted by the insets from the given rect. Such touches are forwarded to the dialog as
 * outside touches. Touches inside return false so normal handling continues.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OutsideTouchListener implements View.OnTouchListener {

    public final int topInset;
    @NonNull
    public final Dialog dialog;
    public final int leftInset;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect rect) {
        this.dialog    = dialog;
        this.leftInset = rect.left;
        this.topInset  = rect.top;
        // The window touch slop from the dialog's context. Before Android P it is used to place
        // the synthetic event just beyond that slop.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        View dialogView = view.findViewById(android.R.id.content);

        // Content bounds shifted by the insets; width and height actually hold the right and
        // bottom edges. For example, content at left 0 with width 300 and leftInset 16 spans x 16
        // to 316.
        int x = dialogView.getLeft() + leftInset;
        int width = x + dialogView.getWidth();
        int y = dialogView.getTop() + topInset;
        int height = y + dialogView.getHeight();

        boolean outside = needToCloseBottomDialog(x, y, width, height, event);

        if (!outside) {
            return false;
        }

        // Works on a copy, so the delivered event stays unchanged and only the copy is altered and
        // passed on.
        MotionEvent eventCopy = MotionEvent.obtain(event);
        // A release outside the content becomes ACTION_OUTSIDE before it reaches the dialog.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before Android P the copy is rewritten as a down event at (-slop-1, -slop-1), just
        // outside the window. For example, slop 16 gives (-17, -17).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            eventCopy.setAction(MotionEvent.ACTION_DOWN);
            eventCopy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(eventCopy);
    }

    private boolean needToCloseBottomDialog(int x, int y, int width, int height, MotionEvent event) {
        // RectF.contains excludes the right and bottom edges, so a touch exactly on those edges
        // counts as outside.
        return !new RectF(x, y, width, height).contains(event.getX(), event.getY());
    }

}
