package de.rendavia.mticket.model.ticket.activation;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * How a ticket is activated; for now only its return trip, which the user activates on the ticket.
 */
public class Activation {
    @Nullable
    @SerializedName("return_trip")
    private ReturnTrip returnTrip;

    @Nullable
    public ReturnTrip getReturnTrip() {
        return returnTrip;
    }

    /** The return trip part of a ticket and the label of the button that activates it. */
    public static class ReturnTrip {
        @SerializedName("button_text")
        private String buttonText;

        public String getButtonText() {
            return buttonText;
        }
    }
}
