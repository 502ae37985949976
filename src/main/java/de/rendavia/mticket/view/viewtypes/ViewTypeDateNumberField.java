/*
 * Sets up a text field for entering a date: setInputType asks the keyboard for the date variation
 * of the date-time input class and connects the keyboard's next button to this field.
 */
package de.rendavia.mticket.view.viewtypes;

import android.text.InputType;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

/**
 * A date typed in on the keyboard's number pad, as text.
 */
public class ViewTypeDateNumberField extends ViewTypeText {

    public ViewTypeDateNumberField(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public void setInputType(EosUiViewHolder view, BaseLayoutField field) {
        view.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        view.setupKeyboardNextButton(this);
    }
}
