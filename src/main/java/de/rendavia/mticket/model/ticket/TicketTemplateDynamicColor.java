package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * The colour a ticket template shows in one calendar week of one year (the template's colour file).
 */
public class TicketTemplateDynamicColor {
    @SerializedName("year")
    private int year;
    @SerializedName("week")
    private int week;
    @SerializedName("color")
    private String color;

    public int getYear() {
        return year;
    }

    public int getWeek() {
        return week;
    }

    public String getColor() {
        return color;
    }
}
