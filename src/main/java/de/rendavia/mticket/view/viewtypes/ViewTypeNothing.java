/*
 * Gives a field a view that takes no space and sends nothing: the view is created GONE, taps are
 * ignored, and putJsonValue writes nothing into the request.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

/**
 * The view of a field whose type no field type knows: it shows nothing and sends nothing.
 */
public class ViewTypeNothing extends ViewType {

    public ViewTypeNothing(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        View view = new View(getContext());
        // GONE rather than INVISIBLE, so the empty view takes up no room in the form's layout.
        view.setVisibility(View.GONE);
        return new EosUiViewHolder(view);
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
    }
}
