/*
 * List item holder that also drives the number stepper inside the item's layout. The minimum,
 * maximum and value go straight to that stepper.
 */
package de.rendavia.mticket.view.eos.ui.viewholder;

import eos.uptrade.ui_components.EosUiListItem;
import eos.uptrade.ui_components.EosUiNumberStepper;
import eos.uptrade.ui_components.R;

/**
 * Holder of a list item with a number stepper on the right.
 */
public class EosUiViewHolderListItemNumberStepper extends EosUiViewHolderListItem {

    private final EosUiNumberStepper mStepper;

    public EosUiViewHolderListItemNumberStepper(EosUiListItem listItem) {
        super(listItem);
        // The item's layout must contain this stepper id. It is looked up once, here.
        mStepper = listItem.findViewById(R.id.eos_ui_list_item_stepper);
    }

    public void setStepperMinValue(int minValue) {
        mStepper.setMinValue(minValue);
    }

    public void setStepperMaxValue(int maxValue) {
        mStepper.setMaxValue(maxValue);
    }

    public void setValueInt(int value) {
        mStepper.setValue(value);
    }
}
