package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import app.core.HighlightState;
import app.core.DialHighlightTarget;

/**
 * The class contains the view holding up the center of the wheel.
 * It shows an image and a short description that describes the the view is about.
 */
public class DialCenterView extends LinearLayout implements DialHighlightTarget
{
    @MainThread
    public DialCenterView(Context context)
    {
        super(context);

        LayoutInflater.from(getContext())
                      .inflate(R.layout.haf_view_dial_center_view, this, true);

        View imageView = findViewById(R.id.dial_image_center_view_icon);
        // The icon, not the whole view, carries the drag-and-drop snap tag.
        imageView.setTag(R.id.tag_drag_and_drop_snap_to_view, "");

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }


    /**
     * Sets the image resource of the icon.
     *
     * @param drawableId the resource ID of the drawable
     */
    public void setImage(@DrawableRes int drawableId)
    {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        ViewUtils.setImageResource(imageView, drawableId);
    }

    /**
     * Sets the image drawable of the icon.
     *
     * @param drawable the drawable image
     */
    public void setImage(Drawable drawable)
    {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        ViewUtils.setImageDrawable(imageView, drawable);
    }

    /**
     * Sets the title text, or a placeholder text if it is null.
     *
     * @param text the text to set to the view.
     */
    public void setTitle(String text)
    {
        TextView textView = findViewById(R.id.dial_text_center_view_name);
        // Only null is replaced by the placeholder; an empty string is shown as it is.
        ViewUtils.setText(textView, text == null ? getContext().getString(R.string.haf_takemethere_empty_text) : text);
    }

    public void setHighlighting(HighlightState state)
    {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        // The cases follow the declaration order of HighlightState, so reordering that enum
        // changes which background is shown. Any other ordinal leaves the background as it was.
        // Case 0 clears it.
        switch (state.ordinal())
        {
            case 0:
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
        // A drop clears the highlight and reports the drop as handled.
        setHighlighting(HighlightState.HIGHLIGHTING_OFF);
        return true;
    }

    @Override
    public final void onDragStarted()
    {
        // Start highlight while dragging; it switches to target on enter and back off on exit or
        // end.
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
