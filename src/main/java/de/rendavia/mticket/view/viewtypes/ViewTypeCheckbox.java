package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

/**
 * A yes/no field shown as a list item with a check box. A click toggles it; the value is "true" or
 * "false" and goes into the request as a boolean. An unchecked box counts as empty, so a required
 * one must be checked.
 */
public class ViewTypeCheckbox extends ViewType {

    public ViewTypeCheckbox(LayoutFieldManager layoutFieldManager, String iconIdentifier) {
        super(layoutFieldManager, iconIdentifier);
    }

    public boolean isChecked() {
        return Boolean.parseBoolean(getValue());
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        EosUiListItem listItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconToggleStyle);
        return new EosUiViewHolderListItem(listItem);
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
        setValue(String.valueOf(!isChecked()));
    }

    @Override
    public void updateView(EosUiViewHolder holder, String value, int method) {
        // the check mark shows the value, not a text (method 2: the error)
        super.updateView(holder, method == 2 ? value : null, method);
        if (holder instanceof EosUiViewHolderListItem) {
            ((EosUiViewHolderListItem) holder).getListItem().setChecked(method == 2 ? isChecked() : Boolean.parseBoolean(value));
        }
    }

    @Override
    public boolean isEmpty(boolean pRealEmpty) {
        return !isChecked();
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        addJsonElementToRequestBlock(json, new JsonPrimitive(isChecked()));
    }
}
