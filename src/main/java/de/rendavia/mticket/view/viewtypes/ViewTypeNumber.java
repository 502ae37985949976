/*
 * Sets a text field to the number input class, so the keyboard offers digits, and connects the
 * keyboard's next button to this field through setupKeyboardNextButton.
 */
package de.rendavia.mticket.view.viewtypes;

import android.text.InputType;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

/**
 * A text field that takes digits only.
 */
public class ViewTypeNumber extends ViewTypeText {

    public ViewTypeNumber(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public void setInputType(EosUiViewHolder view, BaseLayoutField field) {
        view.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.setupKeyboardNextButton(this);
    }
}
