/*
 * One tappable item of the take-me-there row. It is built through create, which inflates one of
 * two layouts, stores the candidate, shows the name if a setting allows it, sets the icon and
 * computes the content description. The drag callbacks toggle a drag-hovered drawable state. A
 * drop asks the edit listener to fill in a candidate that is not complete. setOnClickListener is
 * overridden to only store the listener: the view's real click handler is installed once in the
 * constructor.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import app.core.AppSettings;
import app.core.DialHighlightTarget;
import app.core.TakeMeThereItemClickListener;
import app.core.TakeMeThereItemLongClickListener;

import unnamed.TextJoiner;

/**
 * A single item of the Take Me There widget
 */
public class TakeMeThereItemView extends LinearLayout implements DialHighlightTarget {

    public static final int[] DRAG_HOVERED_STATE_SET = new int[]{R.attr.state_drag_hovered};
    /**
     * This is null during inflation and is assigned by create.
     */
    public SmartLocationCandidate candidate;
    /**
     * This holds the listener passed to the overridden setOnClickListener. It is never registered
     * on the view itself.
     */
    public View.OnClickListener clickListener;
    public EditItemClickListener editItemClickListener;
    public boolean dragHovered = false;

    public TakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        // Calling super skips the override, so this TakeMeThereItemClickListener stays the view's
        // actual click handler.
        super.setOnClickListener(new TakeMeThereItemClickListener(this, 2));
        this.setOnLongClickListener(new TakeMeThereItemLongClickListener(this));
        // During inflation candidate is still null, so this yields the "add item" description;
        // create computes it again once the candidate is set.
        this.setContentDescription(buildContentDescription());
    }

    public static TakeMeThereItemView create(Context context, @NonNull SmartLocationCandidate candidate,
                                             TakeMeThereView takeMeThereView, int itemTextColor,
                                             boolean dragAndDropItemLayout) {
        // The drag-and-drop style picks a different layout; both must have a TakeMeThereItemView
        // as root for the cast on the next line.
        int layout = dragAndDropItemLayout ? R.layout.haf_takemethere_item_draganddrop : R.layout.haf_takemethere_item;
        // The parent is passed only for layout params. With attachToRoot false, the caller is
        // responsible for adding the view.
        TakeMeThereItemView itemView = (TakeMeThereItemView) LayoutInflater.from(context).inflate(layout, takeMeThereView, false);
        itemView.candidate = candidate;
        TextView nameView = itemView.findViewById(R.id.text_takemethere_name);
        if (nameView != null) {
            // The name is filled in only when the setting is on; otherwise the text view stays as
            // the layout defines it.
            if (AppSettings.settings.getBoolean("TAKEMETHERE_ITEM_NAME_VISIBLE", false)) {
                // A candidate without a title shows the empty-item text instead.
                CharSequence text = candidate.getTitle() != null ? candidate.getTitle() : itemView.getContext().getString(R.string.haf_takemethere_empty_text);
                ViewUtils.setTextAndVisibility(nameView, text);
                nameView.setTextColor(itemTextColor);
            }
        }
        ImageView imageView = itemView.findViewById(R.id.image_takemethere_icon);
        if (imageView != null) {
            Drawable drawable = candidate.getDrawable(itemView.getContext());
            // A candidate without an icon shows the add icon, which marks the slot as one that can
            // still be filled.
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.haf_ic_takemethere_add);
            }
            imageView.setImageDrawable(drawable);
        }
        itemView.setContentDescription(itemView.buildContentDescription());
        return itemView;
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

    /**
     * Open locationstarter if a candidate was not filled with smart content
     *
     * @return true if the location was filled with content
     */
    @Override
    public final boolean onDrop() {
        setDragHovered(false);
        // For an incomplete candidate, the edit listener is asked to fill it, and false tells the
        // caller the drop did not fill the item.
        if (!candidate.isComplete()) {
            if (candidate != null && editItemClickListener != null) {
                editItemClickListener.onEditItemClick(candidate);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onDragEnd() {
        setDragHovered(false);
    }

    public final CharSequence buildContentDescription() {
        // With no candidate or no title, the item is described as an add slot.
        if (candidate == null || candidate.getTitle() == null) {
            return getContext().getString(R.string.haf_descr_takemethere_add_item);
        } else {
            String text = candidate.getTitle();
            if (candidate.getLocation() != null) {
                // The location's string form is added only when it differs from the title, so a
                // title equal to the location is not read twice.
                if (!candidate.getTitle().equals(candidate.getLocation().toString())) {
                    text = TextJoiner.join(text, " ").append(candidate.getLocation()).toString();
                }
            } else {
                // A titled candidate without a location gets the empty-item description added
                // after its title.
                text = TextJoiner.join(text, " ").append(getContext().getString(R.string.haf_descr_takemethere_empty_text)).toString();
            }
            return text;
        }
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        if (dragHovered) {
            // The extra slot is where the drag-hovered state is merged in.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, DRAG_HOVERED_STATE_SET);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setDragHovered(final boolean dragHovered) {
        this.dragHovered = dragHovered;
        refreshDrawableState();
    }

    public void setEditItemClickListener(EditItemClickListener editItemClickListener) {
        this.editItemClickListener = editItemClickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // This stores the listener without registering it; the click handler set in the
        // constructor stays active.
        clickListener = l;
    }

    /**
     * Called from onDrop with a candidate that is not yet complete.
     */
    public interface EditItemClickListener {
        void onEditItemClick(SmartLocationCandidate candidate);
    }
}
