/*
 * Shows a read-only amount in a list item and adds it to the request. The value reaches the item's
 * value text through updateView, a tap does nothing, and putJsonValue sends the current value only
 * when the field is not empty.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import eos.uptrade.ui_components.EosUiListItem;

/**
 * The credit a product gives, as the price answer reports it: shown read-only and sent with the
 * product's other values.
 */
public class ViewTypeCreditAmount extends ViewType {

    public ViewTypeCreditAmount(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        return new EosUiViewHolderListItem(new EosUiListItem(getContext()));
    }

    @Override
    public void updateView(EosUiViewHolder holder, String value, int method) {
        super.updateView(holder, value, method);
        // The base update always runs first, but only method 1 also writes the value into the
        // item's value text.
        if (method == 1) {
            ((EosUiViewHolderListItem) holder).setValueText(value);
        }
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        // An empty field adds no property to the request block, so the request has no entry for it
        // rather than an empty one.
        if (!isEmpty(true)) {
            addPropertyToRequestBlock(json, getValue());
        }
    }
}
