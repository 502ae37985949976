package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A header of type "eos2.0" for one ticket state: its background and its rows, top to bottom.
 */
public class TicketHeaderLayout {
    @SerializedName("background")
    private TicketHeaderContent background;
    @SerializedName("overlay")
    private boolean overlay;
    @SerializedName("rows")
    private List<TicketHeaderRow> rows;

    public TicketHeaderLayout() {
    }

    public TicketHeaderLayout(TicketHeaderContent background, boolean overlay, List<TicketHeaderRow> rows) {
        this.background = background;
        this.overlay = overlay;
        this.rows = rows;
    }

    public TicketHeaderContent getBackground() {
        return background;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public List<TicketHeaderRow> getRows() {
        return rows;
    }
}
