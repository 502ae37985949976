package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/** An image of the template's image map, named by its key (type "image"). */
public class TicketHeaderContentImage extends TicketHeaderContent {
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
