package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

/**
 * The status line of a ticket (TicketState.getStatusObject): its text and the theme attribute of
 * its colour. A theme that sets the text attribute to a text shows that text instead.
 */
public class StatusObject {
    private CharSequence text = "";
    @AttrRes
    private int colorId;

    public CharSequence getText() {
        return text;
    }

    public void setText(Context context, CharSequence text, @AttrRes int textAttr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(textAttr, value, true) && value.type == TypedValue.TYPE_STRING
                && value.string != null) {
            this.text = value.string;
        } else {
            this.text = text;
        }
    }

    @AttrRes
    public int getColorId() {
        return colorId;
    }

    public void setColorId(@AttrRes int colorId) {
        this.colorId = colorId;
    }
}
