package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/** A gradient of one to three colours (type "gradient_color"), "horizontal" or else vertical. */
public class TicketHeaderContentGradient extends TicketHeaderContent {
    @SerializedName("color")
    private List<String> colors;
    @SerializedName("direction")
    private String direction = "vertical";

    public List<String> getColors() {
        return colors != null ? colors : Collections.emptyList();
    }

    public String getDirection() {
        return direction;
    }
}
