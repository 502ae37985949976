package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * One row of a {@link TicketHeaderLayout}: its height in dp, an optional background and its
 * columns, whose widths are percentages of the row.
 */
public class TicketHeaderRow {
    @SerializedName("background")
    private TicketHeaderContent background;
    @SerializedName("height")
    private int height;
    @SerializedName("columns")
    private List<TicketHeaderContent> columns;

    public TicketHeaderContent getBackground() {
        return background;
    }

    public int getHeight() {
        return height;
    }

    public List<TicketHeaderContent> getColumns() {
        return columns != null ? columns : Collections.emptyList();
    }
}
