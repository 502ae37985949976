/*
 * Adds to a correction the replacement date, kept as the server's string under the corrected_value
 * key and never parsed here.
 */
package de.rendavia.mticket.model.price;

import com.google.gson.annotations.SerializedName;

/** A corrected date field value. */
public class DateCorrection extends Correction {
    @SerializedName("corrected_value")
    private String correctedValue;

    public String getCorrectedValue() {
        return correctedValue;
    }

    public void setCorrectedValue(String correctedValue) {
        this.correctedValue = correctedValue;
    }
}
