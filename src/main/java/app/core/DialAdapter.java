/*
 * Dial-style adapter over location candidates. The centre view shows the avatar image and opens
 * editing when clicked, and each position shows a candidate item view. Positions at or past
 * itemLimit are built here instead of by the superclass. The position just past the item list maps
 * to an empty candidate.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;

public final class DialAdapter extends TakeMeThereController {
    @Nullable
    public Drawable image;

    protected DialAdapter() {
        super(null, 0);
    }

    @Override
    public DialCenterView getCenterView(View convertView) {
        // Reuses the recycled view only when it is already a DialCenterView; otherwise it creates
        // a new one.
        DialCenterView centerView = convertView instanceof DialCenterView ? (DialCenterView)convertView : new DialCenterView(this.context);

        centerView.setTitle("");
        centerView.setImage(this.image);
        centerView.setHighlighting(HighlightState.HIGHLIGHTING_EDIT);
        centerView.setOnClickListener(new EditAvatarClickListener(this, 0));
        centerView.setContentDescription(this.context.getString(R.string.haf_kids_descr_dial_edit_avatar));
        return centerView;
    }

    public SmartLocationCandidate getItem(int position) {
        // Position equal to items.size() yields the empty candidate, so one slot past the list is
        // valid.
        return position == this.items.size() ? SmartLocationCandidate.getEmpty() : (SmartLocationCandidate)super.getItem(position);
    }

    public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        DialTakeMeThereItemView view;
        if (position < this.itemLimit) {
            view = (DialTakeMeThereItemView)super.getView(position, convertView, parent);
        } else {
            view = convertView != null ? (DialTakeMeThereItemView)convertView : new DialTakeMeThereItemView(this.context);
            view.setItem(this.getItem(position));
        }

        // A row is clickable unless it is position 0 while lockFirstItem is set, or lies past
        // items.size(). With 3 items and lockFirstItem set, positions 1 to 3 are clickable, and 0
        // and 4 are not.
        boolean isClickable = this.lockFirstItem && position == 0 || position > this.items.size() ? false : true;
        view.setClickable(isClickable);
        Object onClickListener = isClickable ? new ClickHandler(this, 1) : null;
        ((DialTakeMeThereItemView)view).setOnClickListener((View.OnClickListener)onClickListener);
        ((DialTakeMeThereItemView)view).setHighlighting(isClickable ? HighlightState.HIGHLIGHTING_EDIT : HighlightState.HIGHLIGHTING_OFF);
        return view;
    }
}
