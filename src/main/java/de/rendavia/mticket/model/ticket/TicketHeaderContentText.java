/*
 * Holds the values of a text header element as Gson reads them from JSON, and each field with an
 * initialiser keeps that value when its key is missing. A text without style keys therefore shows
 * as white, size 18, left-aligned and not fading, with a zero-width white border.
 * TicketHeaderContentCount extends this class, so counters share these text settings.
 */
package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * A text element (type "text"): colour, size in sp, style, alignment, an optional fading and a
 * border drawn around it.
 */
public class TicketHeaderContentText extends TicketHeaderContent {
    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private String color = "FFFFFF";
    @SerializedName("size")
    private float size = 18;
    @SerializedName("italic")
    private boolean italic;
    @SerializedName("bold")
    private boolean bold;
    @SerializedName("alignment")
    private String alignment = "left";
    /**
     * The JSON key is "fading", and the getter name isIsfading comes from the field name, so
     * callers must use it as it stands.
     */
    @SerializedName("fading")
    private boolean isfading;
    @SerializedName("fading_duration")
    private int fadingDuration = 1;
    @SerializedName("border_width")
    private int borderWidth;
    @SerializedName("border_color")
    private String borderColor = "FFFFFF";

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isBold() {
        return bold;
    }

    public String getAlignment() {
        return alignment;
    }

    public boolean isIsfading() {
        return isfading;
    }

    public int getFadingDuration() {
        return fadingDuration;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getBorderColor() {
        return borderColor;
    }
}
