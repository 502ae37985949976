/*
 * Shows one take-me-there location candidate on the dial as a title and an icon, with a matching
 * accessibility description, and changes the icon's background to show drag-and-drop highlighting.
 * setItem fills the title, icon and content description from a SmartLocationCandidate, or shows a
 * placeholder when given null. Every DialHighlightTarget callback goes through setHighlighting,
 * which picks a background by the HighlightState ordinal.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import app.core.HighlightState;
import app.core.DialHighlightTarget;

import unnamed.TextJoiner;

/**
 * Shows a take-me-there item of the dial with its title and icon.
 */
public class DialTakeMeThereItemView extends LinearLayout implements DialHighlightTarget
{
    public TextView titleView;

    public ImageView iconView;

    @Nullable
    public SmartLocationCandidate item;

    @MainThread
    public DialTakeMeThereItemView(Context context)
    {
        super(context);

        LayoutInflater.from(getContext())
                      .inflate(R.layout.haf_takemethere_dial_item, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.text_takemethere_name);
        iconView = findViewById(R.id.dial_image_takemethere_icon);
        View imageView = iconView;
        imageView.setTag(R.id.tag_drag_and_drop_snap_to_view, "");
    }

    public void setItem(@Nullable SmartLocationCandidate smartLocationCandidate)
    {
        this.item = smartLocationCandidate;

        // Tests the field that was just assigned, so it matches the argument.
        if (item != null)
        {
            ViewUtils.setText(titleView, smartLocationCandidate.getTitle());
            if (iconView != null)
            {
                Drawable icon = smartLocationCandidate.getDrawable(getContext());
                // When the candidate gives no drawable, the add icon is shown; a missing iconView
                // skips the icon entirely.
                iconView.setImageDrawable(icon != null ? icon : ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_takemethere_add));
            }
        }
        else
        {
            // A null item empties the title, shows the placeholder image and later clears the
            // content description.
            ViewUtils.setText(titleView, "");
            ViewUtils.setImageResource(iconView, R.drawable.haf_waehlscheibe_placeholder);
        }

        final String itemAccessibilityText;
        if (item != null)
        {
            // A candidate without a title is announced as an item to add. With title T and
            // location L the text is "T L", and with title T but no location it is T followed by
            // the empty-text string.
            if (item.getTitle() == null)
            {
                itemAccessibilityText = getContext().getString(R.string.haf_descr_takemethere_add_item);
            }
            else
            {
                String itemTitle = item.getTitle();
                if (item.getLocation() != null)
                {
                    itemAccessibilityText = TextJoiner.start(itemTitle, " ")
                                                      .append(item.getLocation())
                                                      .toString();
                }
                else
                {
                    itemAccessibilityText = TextJoiner.start(itemTitle, " ")
                                                      .append(getContext().getString(R.string.haf_descr_takemethere_empty_text))
                                                      .toString();
                }
            }
        }
        else
        {
            itemAccessibilityText = null;
        }

        // A null description removes any description left from an earlier item.
        setContentDescription(itemAccessibilityText);
    }

    public void setHighlighting(HighlightState state)
    {
        ImageView imageView = findViewById(R.id.dial_image_takemethere_icon);
        // Depends on the declaration order of HighlightState, so reordering its constants changes
        // the drawn background; an ordinal outside 0 to 3 leaves the background as it was.
        switch (state.ordinal())
        {
            case 0:
                // Resource id 0 removes the background.
                imageView.setBackgroundResource(0);
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
                break;
        }
    }

    /* Animation / Drag and Drop implementation */

    @Override
    public final boolean onDrop()
    {
        // The highlight is cleared before the drop reports true.
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
        return true;
    }

    @Override
    public final void onDragStarted()
    {
        // Starting a drag shows the start highlight, entering shows the target highlight, and
        // exiting or ending clears it.
        setHighlighting(HighlightState.HIGHLIGHTING_START);
    }
    @Override
    public final void onDragExited()
    {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
    }
    @Override
    public final void onDragEnded()
    {
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
    }
    @Override
    public final void onDragEntered()
    {
        setHighlighting(HighlightState.HIGHLIGHTING_TARGET);
    }

}
