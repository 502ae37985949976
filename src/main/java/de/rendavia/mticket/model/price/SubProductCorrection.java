/*
 * Adds to a correction the product identifier that replaced the requested sub-product. It is read
 * from the same corrected_value key that DateCorrection reads as a string.
 */
package de.rendavia.mticket.model.price;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.model.product.ProductIdentifier;

/** A corrected sub-product choice: the product the server chose instead. */
public class SubProductCorrection extends Correction {
    @SerializedName("corrected_value")
    private ProductIdentifier correctedValue;

    public ProductIdentifier getCorrectedValue() {
        return correctedValue;
    }

    public void setCorrectedValue(ProductIdentifier correctedValue) {
        this.correctedValue = correctedValue;
    }
}
