package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a ticket header (a column of a row, or a background). Its "type" selects the
 * subclass (TicketHeaderContentDeserializer); the width is a percentage of the row and the margins
 * are dp.
 */
public abstract class TicketHeaderContent {
    @SerializedName("type")
    private String type;
    @SerializedName("width")
    private int width = -1;
    @SerializedName("margin_left")
    private int marginLeft;
    @SerializedName("margin_top")
    private int marginTop;
    @SerializedName("margin_right")
    private int marginRight;
    @SerializedName("margin_bottom")
    private int marginBottom;

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }
}
