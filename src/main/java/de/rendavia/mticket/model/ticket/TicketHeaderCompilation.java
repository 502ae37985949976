/*
 * One header compilation of the first form: a background and four side contents. They are set
 * either by Gson or by the five-argument constructor and read through plain getters.
 */
package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * A header of the first form: a background and the contents at its four sides.
 */
public class TicketHeaderCompilation {
    @SerializedName("background")
    private TicketHeaderContent background;
    @SerializedName("left")
    private TicketHeaderContent left;
    @SerializedName("top")
    private TicketHeaderContent top;
    @SerializedName("right")
    private TicketHeaderContent right;
    @SerializedName("bottom")
    private TicketHeaderContent bottom;

    /**
     * Used for JSON parsing; any side missing from the JSON stays null.
     */
    public TicketHeaderCompilation() {
    }

    /**
     * Builds a compilation in code. The arguments are stored as given, so null sides are allowed.
     */
    public TicketHeaderCompilation(TicketHeaderContent background, TicketHeaderContent left, TicketHeaderContent top,
                                   TicketHeaderContent right, TicketHeaderContent bottom) {
        this.background = background;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public TicketHeaderContent getBackground() {
        return background;
    }

    public TicketHeaderContent getLeft() {
        return left;
    }

    public TicketHeaderContent getTop() {
        return top;
    }

    public TicketHeaderContent getRight() {
        return right;
    }

    public TicketHeaderContent getBottom() {
        return bottom;
    }
}
