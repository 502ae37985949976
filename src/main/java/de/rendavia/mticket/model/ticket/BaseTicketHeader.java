package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * The header of a ticket template: a {@link TicketHeader} (compilations) or, for type "eos2.0", a
 * {@link TicketHeader2} (row layouts). Both carry the warn time in seconds after the purchase.
 */
public abstract class BaseTicketHeader {
    @SerializedName("type")
    private String type;
    @SerializedName("warnTime")
    private int warnTime = 120;

    public String getType() {
        return type;
    }

    public int getWarnTime() {
        return warnTime;
    }
}
