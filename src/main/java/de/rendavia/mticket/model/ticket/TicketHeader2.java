/*
 * Header data of the row-layout form: a global layout and one layout for each ticket state. Gson
 * reads each from the key of the same name, and any layout whose key is absent stays null.
 */
package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * The header of type "eos2.0": a global {@link TicketHeaderLayout} of rows and optional layouts for
 * the valid, warn, future and invalid states.
 */
public class TicketHeader2 extends BaseTicketHeader {
    /**
     * The header type value that marks this form.
     */
    public static final String TYPE = "eos2.0";

    @SerializedName("global")
    private TicketHeaderLayout globalHeaderLayout;
    @SerializedName("valid")
    private TicketHeaderLayout validHeaderLayout;
    @SerializedName("warn")
    private TicketHeaderLayout warnHeaderLayout;
    @SerializedName("future")
    private TicketHeaderLayout futureHeaderLayout;
    @SerializedName("invalid")
    private TicketHeaderLayout invalidHeaderLayout;

    public TicketHeaderLayout getGlobalHeaderLayout() {
        return globalHeaderLayout;
    }

    public TicketHeaderLayout getValidHeaderLayout() {
        return validHeaderLayout;
    }

    public TicketHeaderLayout getWarnHeaderLayout() {
        return warnHeaderLayout;
    }

    public TicketHeaderLayout getFutureHeaderLayout() {
        return futureHeaderLayout;
    }

    public TicketHeaderLayout getInvalidHeaderLayout() {
        return invalidHeaderLayout;
    }
}
