/*
 * CoordinatorLayout behavior that lets the parent lay the child out, then reapplies the child's
 * stored offsets through a ViewOffsetHelper created on the first layout. A non-zero pendingOffset
 * is applied once after a layout and then cleared.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int pendingOffset = 0;
    public ViewOffsetHelper offsetHelper;

    public ViewOffsetBehavior() {
    }

    public int getTopAndBottomOffset() {
        return getViewOffset();
    }
    public final int getViewOffset() {
        // Gives 0 until the first layout creates the helper.
        return offsetHelper != null ? offsetHelper.offsetTop : 0;
    }
    public void layoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        // Remember the laid-out position, then reapply the current offsets
        View view = offsetHelper.view;
        // Records the fresh layout position as the base that offsets are measured from, so
        // updateOffsets can restore them after layout.
        offsetHelper.layoutTop = view.getTop();
        offsetHelper.layoutLeft = view.getLeft();
        offsetHelper.updateOffsets();

        if (pendingOffset != 0) {
            offsetHelper.setTopAndBottomOffset(pendingOffset);
            pendingOffset = 0;
        }

        // Returning true tells CoordinatorLayout that the child's layout is done.
        return true;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
