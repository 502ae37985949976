/*
 * A list-item field showing the model's label as headline. A click asks the hosting fragment to
 * start the contact picker. The field writes nothing to the JSON itself.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public class ViewTypeFillWithContactData extends ViewType {

    private static final String TAG = "ViewTypeFillWithContactData";


    public ViewTypeFillWithContactData(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public EosUiViewHolderListItem onCreateView(LayoutInflater inflater, BaseLayoutField model) {

        EosUiListItem v = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);
        EosUiViewHolderListItem holder = new EosUiViewHolderListItem(v);
        // Only the headline is set, from the model parameter's label; no value text is shown.
        holder.setHeadlineText(model.getLabel());
        return holder;
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        //do nothing
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
        // Needs getFragment() to return the hosting fragment when the item is clicked.
        getFragment().startContactPicker();
    }
}
