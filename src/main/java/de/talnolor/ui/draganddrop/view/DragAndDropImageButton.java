/*
 * An image button that can show a drag-hovered look. The drag callbacks turn a flag on or off.
 * While the flag is set, onCreateDrawableState adds the custom drag-hovered attribute, so a
 * state-list drawable can style the hovered button. Enter and over set the flag. Exit, drop and
 * end clear it.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import de.talnolor.android.R;

import app.core.DialHighlightTarget;

public class DragAndDropImageButton extends AppCompatImageButton implements DialHighlightTarget {

    public static final int[] DRAG_HOVERED_STATE_SET = new int[]{R.attr.state_drag_hovered};
    public boolean dragHovered = false;

    public DragAndDropImageButton(Context context, AttributeSet attrs) {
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
        // Every drop is accepted: the hover state is cleared and true is returned without checking
        // anything.
        return true;
    }

    @Override
    public final void onDragEnd() {
        setDragHovered(false);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (dragHovered) {
            // One extra slot is requested so mergeDrawableStates has room for the added attribute;
            // without the +1 the merge would have nowhere to write it.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, DRAG_HOVERED_STATE_SET);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setDragHovered(final boolean dragHovered) {
        this.dragHovered = dragHovered;
        // refreshDrawableState makes the framework call onCreateDrawableState again, so the new
        // flag shows up in the drawable right away.
        refreshDrawableState();
    }
}
