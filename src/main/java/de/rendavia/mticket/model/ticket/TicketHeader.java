/*
 * Header data of the compilation form, read from JSON by Gson. It holds one global compilation,
 * optional compilations for each ticket state, a height and a fixed flag. Fields absent from the
 * JSON keep their initial values.
 */
package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * The first header form: a global {@link TicketHeaderCompilation} and optional ones for the valid,
 * warn, future and invalid states, shown at a fixed height.
 */
public class TicketHeader extends BaseTicketHeader {
    @SerializedName("global")
    private TicketHeaderCompilation globalCompilation;
    /**
     * Each state compilation is null when its key is missing from the JSON.
     */
    @SerializedName("valid")
    private TicketHeaderCompilation validCompilation;
    @SerializedName("warn")
    private TicketHeaderCompilation warnCompilation;
    @SerializedName("future")
    private TicketHeaderCompilation futureCompilation;
    @SerializedName("invalid")
    private TicketHeaderCompilation invalidCompilation;
    /**
     * Defaults to 50 when the JSON has no height, because Gson builds the object through the
     * implicit no-argument constructor, which runs this initialiser.
     */
    @SerializedName("height")
    private int height = 50;
    @SerializedName("fixed")
    private boolean fixed;

    public TicketHeaderCompilation getGlobalCompilation() {
        return globalCompilation;
    }

    public TicketHeaderCompilation getValidCompilation() {
        return validCompilation;
    }

    public TicketHeaderCompilation getWarnCompilation() {
        return warnCompilation;
    }

    public TicketHeaderCompilation getFutureCompilation() {
        return futureCompilation;
    }

    public TicketHeaderCompilation getInvalidCompilation() {
        return invalidCompilation;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFixed() {
        return fixed;
    }
}
