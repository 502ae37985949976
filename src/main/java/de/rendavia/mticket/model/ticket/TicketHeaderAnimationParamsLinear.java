package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/** A movement along a line: direction "left", "right", "up" or "down"; mode "repeat" or "reverse". */
public class TicketHeaderAnimationParamsLinear extends TicketHeaderAnimationParams {
    @SerializedName("direction")
    private String direction;
    @SerializedName("mode")
    private String mode = "repeat";

    public String getDirection() {
        return direction;
    }

    public String getMode() {
        return mode;
    }
}
