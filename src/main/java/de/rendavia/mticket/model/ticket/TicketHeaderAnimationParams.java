package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * How an animated header image moves; "type" selects linear or circular
 * (TicketHeaderAnimationParamsDeserializer). Speed is in dp (linear) or degrees (circular) per second.
 */
public abstract class TicketHeaderAnimationParams {
    @SerializedName("type")
    private String type;
    @SerializedName("switched")
    private boolean switched;
    @SerializedName("speed")
    private int speed = 100;

    public String getType() {
        return type;
    }

    public boolean isSwitched() {
        return switched;
    }

    public int getSpeed() {
        return speed;
    }
}
