package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A counter text: the schemata map "seconds below which it applies" to a pattern such as
 * "%m% min %s% sec", and the pattern used above all of them.
 */
public abstract class TicketHeaderContentCount extends TicketHeaderContentText {
    @SerializedName("schemata")
    private Map<String, String> schemata;
    @SerializedName("schemata_default")
    private String defaultSchemata;

    public Map<String, String> getSchemata() {
        return schemata;
    }

    public String getDefaultSchemata() {
        return defaultSchemata;
    }
}
