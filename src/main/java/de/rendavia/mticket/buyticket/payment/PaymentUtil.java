/*
 * A single static helper copies the values of a payment's hidden layout fields into a caller's
 * map. Entries already in the map stay unless a hidden field with the same name overwrites them.
 */
package de.rendavia.mticket.buyticket.payment;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Map;

import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.model.product.BaseLayoutField;

/**
 * Helpers for the payment a purchase uses.
 */
public final class PaymentUtil {

    /**
     * Compared against the type of each field's content.
     */
    private static final String TYPE_HIDDEN = "hidden";

    private PaymentUtil() {
    }

    /**
     * Puts the payment's hidden fields (those the customer never sees, e.g. a payment token) with
     * their values into fields.
     */
    public static void fillHiddenFields(@Nullable Activity activity, @Nullable Payment payment, Map<String, String> fields) {
        // A null payment or null block list leaves the map unchanged.
        if (payment == null || payment.getLayoutBlocks() == null) {
            return;
        }
        for (BaseLayoutBlock block : payment.getLayoutBlocks()) {
            if (block == null) {
                continue;
            }
            for (BaseLayoutField field : block.getFields()) {
                // The constant comes first, so a null content type simply does not match. A field
                // without a name is skipped because the name is the map key.
                if (TYPE_HIDDEN.equals(field.getContent().getType()) && field.getName() != null) {
                    // The field's own value wins over its content's value; for example, a field
                    // value of null and a content value of "abc" puts "abc".
                    final Object value = field.getValue() != null ? field.getValue() : field.getContent().getValue();
                    // When both values are null, no key is written and any earlier entry stays.
                    if (value != null) {
                        fields.put(field.getName(), String.valueOf(value));
                    }
                }
            }
        }
    }
}
