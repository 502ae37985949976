/*
 * Holds the one colour string of a "color" header element, as Gson reads it from JSON.
 */
package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/** A plain colour (type "color"). */
public class TicketHeaderContentColor extends TicketHeaderContent {
    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }
}
