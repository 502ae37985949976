/*
 * Sets a text field to the text class with the password variation, so typed characters are masked,
 * and connects the keyboard's next button to this field through setupKeyboardNextButton.
 */
package de.rendavia.mticket.view.viewtypes;

import android.text.InputType;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

/**
 * A text field whose input is hidden.
 */
public class ViewTypePassword extends ViewTypeText {

    public ViewTypePassword(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public void setInputType(EosUiViewHolder view, BaseLayoutField field) {
        view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        view.setupKeyboardNextButton(this);
    }
}
