/*
 * Holds what every correction shares: the corrected product, the field and request block it sits
 * in, and an optional message. Each subclass adds the corrected value in its own type. Gson fills
 * the fields, using the annotated keys for the field name and the block.
 */
package de.rendavia.mticket.model.price;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.model.product.ProductIdentifier;

/**
 * A value the shop server corrected in a cart product ("date" or "subproduct", see CorrectionDeserializer).
 */
public abstract class Correction {
    private String type;
    private ProductIdentifier productIdentifier;
    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_request_block")
    private String fieldRequestBlock;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Reads the same field as getFieldRequestBlock, so the two names always give one value.
     */
    public String getRequestBlock() {
        return fieldRequestBlock;
    }

    public String getFieldRequestBlock() {
        return fieldRequestBlock;
    }

    public void setFieldRequestBlock(String fieldRequestBlock) {
        this.fieldRequestBlock = fieldRequestBlock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * TextUtils.isEmpty checks only for null and zero length, so a message made only of spaces
     * counts as present.
     */
    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }
}
