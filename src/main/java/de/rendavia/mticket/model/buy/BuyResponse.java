package de.rendavia.mticket.model.buy;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a buy request: the order number and the bought tickets, each as the server sent it.
 */
public class BuyResponse {

    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("tickets")
    private List<JsonObject> tickets;

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<JsonObject> getTickets() {
        return tickets != null ? tickets : new ArrayList<>();
    }
}
