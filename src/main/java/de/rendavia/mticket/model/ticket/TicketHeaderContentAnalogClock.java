package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/** An analog clock in the given colour (type "analog_clock"). */
public class TicketHeaderContentAnalogClock extends TicketHeaderContent {
    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }
}
