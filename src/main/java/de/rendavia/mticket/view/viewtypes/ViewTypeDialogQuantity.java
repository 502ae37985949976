/*
 * Quantity field edited inline with a number stepper in its list row. Each stepper change writes
 * the number into the value as a decimal string. The stepper bounds come from the model content
 * when the view is created, and are kept so required fields can default to the minimum. Row clicks
 * do nothing, and the current value string goes into the request JSON as it is.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItemNumberStepper;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import com.google.gson.JsonObject;

public class ViewTypeDialogQuantity extends ViewType {


    /**
     * Holder from the most recent onCreateView.
     */
    private EosUiViewHolderListItemNumberStepper mHolder;

    /**
     * Stays 0 until onCreateView runs, so a required field asks for "0" as its default before
     * then.
     */
    private int mMinValue;
    private int mMaxValue;


    public ViewTypeDialogQuantity(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    private void setQuantityValue(int quantityValue) {
        // For example, a stepper change to 3 stores "3".
        setValue(String.valueOf(quantityValue), false);
    }

    /**
     * Required fields default to the minimum value.
     *
     * @return String - The default quantity.
     */
    @Override
    public String getDefaultValue() {
        if (getLayoutFieldManager().isRequired()) {
            return String.valueOf(mMinValue);
        }
        return super.getDefaultValue();
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, final BaseLayoutField model) {
        EosUiListItem listItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconStepperStyle);
        mHolder = new EosUiViewHolderListItemNumberStepper(listItem);

        // Bounds are read each time the view is created. A missing min becomes 0 and a missing max leaves no upper bound.
        mMinValue = getModel().getContent().getMin() != null ? getModel().getContent().getMin().intValue() : 0;
        mMaxValue = getModel().getContent().getMax() != null ? getModel().getContent().getMax().intValue() : Integer.MAX_VALUE;

        mHolder.setHeadlineText(model.getLabel());
        mHolder.setStepperMinValue(mMinValue);
        mHolder.setStepperMaxValue(mMaxValue);
        // The stepper starts at the minimum each time the view is created, whatever value the
        // field holds.
        mHolder.setValueInt(mMinValue);
        listItem.setNumberStepperListener(this::setQuantityValue);

        return mHolder;
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {}

    @Override
    public void putJsonValue(JsonObject jRoot, boolean lastTryAndError, boolean fieldsTryAndError) {
        // The flags are not used. Whatever getValue returns, including null, is passed on.
        addPropertyToRequestBlock(jRoot, getValue());
    }

    @Override
    public void updateView(EosUiViewHolder holder, String newValue, int method) {
        super.updateView(holder, newValue, method);

        // The headline is reset to the label on every update, but the value text changes only when
        // method is 1.
        holder.setHeadlineText(getModel().getLabel());
        if (method == 1) {
            holder.setValueText(newValue);
        }
    }
}
