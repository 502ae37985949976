package de.rendavia.mticket.view;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonObject;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.SummaryResult;
import de.rendavia.mticket.model.price.Correction;
import de.rendavia.mticket.model.product.PresentableProduct;
import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * The field handler of a product's form: it also sums the chosen values up, applies the server's
 * corrections and finds fields by name.
 */
public class ProductFieldHandler extends FieldHandler {

    public ProductFieldHandler(Context context, List<LayoutFieldManager> fields, @Nullable PresentableProduct product,
                               @Nullable LayoutFieldManager.OnFieldValueChangedListener listener) {
        super(context, fields, product, listener);
    }

    /** The fields' values, with the product they configure (a cart product's or stored season ticket's identifier). */
    @Override
    public void putFieldValues(JsonObject json, boolean hideFieldValues, boolean excludeEmptyAttrValues) {
        super.putFieldValues(json, hideFieldValues, excludeEmptyAttrValues);
        if (mProduct != null && mProduct.getProductIdentifier() != null && !json.has("identifier")) {
            json.add("identifier", GsonUtils.getGson().toJsonTree(mProduct.getProductIdentifier()));
        }
    }

    /**
     * Hands the callback the product's name and, by label, the value of each labelled field that
     * has one.
     *
     * @param forFavourites true when the summary is stored with a favourite
     */
    public void buildSummaryResult(boolean forFavourites, SummaryResultCallback callback) {
        final Map<String, String> values = new LinkedHashMap<>();
        for (LayoutFieldManager field : mFields) {
            final ViewType viewType = field.getViewType();
            final String label = field.getModel().getLabel();
            if (label != null && !viewType.isEmpty(true)) {
                values.put(label, viewType.getSummaryValue());
            }
        }
        callback.onSummaryResultBuilt(new SummaryResult(mProduct != null ? mProduct.getTicketName() : null, values));
    }

    /** Hands each correction to the field it names. */
    public void handleCorrections(@Nullable List<Correction> corrections) {
        if (corrections == null) {
            return;
        }
        for (Correction correction : corrections) {
            for (LayoutFieldManager field : mFields) {
                if (Objects.equals(correction.getFieldName(), field.getModel().getName())
                        && Objects.equals(correction.getFieldRequestBlock(), field.getModel().getRequestBlock())) {
                    field.getViewType().handleCorrection(correction);
                }
            }
        }
    }

    /** The fields by name (the first field of each name). */
    public Map<String, LayoutFieldManager> getFixedFields() {
        final Map<String, LayoutFieldManager> fields = new LinkedHashMap<>();
        for (LayoutFieldManager field : mFields) {
            if (field.getModel().getName() != null && !fields.containsKey(field.getModel().getName())) {
                fields.put(field.getModel().getName(), field);
            }
        }
        return fields;
    }
}
