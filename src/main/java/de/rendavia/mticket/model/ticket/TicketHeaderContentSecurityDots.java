package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * A row of dots of which one at a time is active and runs along the row (type "security_dots").
 * Sizes and distance are dp; speed is active dots per second.
 */
public class TicketHeaderContentSecurityDots extends TicketHeaderContent {
    @SerializedName("color_default")
    private String colorDefault;
    @SerializedName("color_active")
    private String colorActive;
    @SerializedName("size_default")
    private int sizeDefault;
    @SerializedName("size_active")
    private int sizeActive;
    @SerializedName("speed")
    private float speed;
    @SerializedName("directionReversed")
    private boolean directionReversed;
    @SerializedName("count")
    private int count;
    @SerializedName("distance")
    private int distance;

    public String getColorDefault() {
        return colorDefault;
    }

    public String getColorActive() {
        return colorActive;
    }

    public int getSizeDefault() {
        return sizeDefault;
    }

    public int getSizeActive() {
        return sizeActive;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isDirectionReversed() {
        return directionReversed;
    }

    public int getCount() {
        return count;
    }

    public int getDistance() {
        return distance;
    }
}
