/*
 * An abstract RelativeLayout base for list rows that can show a drag-hovered look. The drag
 * callbacks set or clear a flag. onCreateDrawableState adds the custom drag-hovered attribute
 * while the flag is set. Subclasses get this behaviour through the final overrides and cannot
 * replace it.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.talnolor.android.R;

import app.core.DialHighlightTarget;

public abstract class DragAndDropListItemView extends RelativeLayout implements DialHighlightTarget {

    public static final int[] DRAG_HOVERED_STATE_SET = new int[]{R.attr.state_drag_hovered};
    public boolean dragHovered = false;

    public DragAndDropListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDragEnter() {
        setDragHovered(true);
    }

    @Override
    public final void onDragExit() {
        setDragHovered(false);
    }

    @Override
    public final void onDragOver() {
        setDragHovered(true);
    }

    @Override
    public final boolean onDrop() {
        setDragHovered(false);
        // Drops are always accepted here, and the hover look is removed first.
        return true;
    }

    @Override
    public final void onDragEnd() {
        setDragHovered(false);
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        if (dragHovered) {
            // The extra slot holds the single drag-hovered state that is merged in on the next
            // line.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, DRAG_HOVERED_STATE_SET);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setDragHovered(final boolean dragHovered) {
        this.dragHovered = dragHovered;
        // Refreshing makes onCreateDrawableState run again, so the drawable picks up the changed
        // flag.
        refreshDrawableState();
    }
}
