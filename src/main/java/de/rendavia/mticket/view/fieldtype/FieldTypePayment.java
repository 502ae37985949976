/*
 * Replaces the parent mapping for payment forms instead of extending it. The type constants
 * inherited from FieldTypeDefault are reused, but date and number fields get payment-specific
 * views and "iban" gets an IBAN view. Types such as multichoice, password or photo, which the
 * parent handles, produce ViewTypeNothing here.
 */
package de.rendavia.mticket.view.fieldtype;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;
import de.rendavia.mticket.view.viewtypes.ViewTypeCheckbox;
import de.rendavia.mticket.view.viewtypes.ViewTypeDatePayment;
import de.rendavia.mticket.view.viewtypes.ViewTypeDialogSingleChoice;
import de.rendavia.mticket.view.viewtypes.ViewTypeIban;
import de.rendavia.mticket.view.viewtypes.ViewTypeNothing;
import de.rendavia.mticket.view.viewtypes.ViewTypeNumberPayment;
import de.rendavia.mticket.view.viewtypes.ViewTypeText;

public class FieldTypePayment extends FieldTypeDefault {

    public FieldTypePayment(LayoutFieldManager layoutFieldLayout) {
        super(layoutFieldLayout);
    }

    @Override
    public ViewType createViewType(BaseLayoutField layoutField) {
        if (layoutField.getContent().getType() != null) {
            String type = layoutField.getContent().getType();

            if (type.equals(TYPE_TEXT)) {
                return new ViewTypeText(getFieldView());
            } else if (type.equals(TYPE_DATE)) {
                return new ViewTypeDatePayment(getFieldView());
            } else if (type.equals(TYPE_CHOICE)) {
                return new ViewTypeDialogSingleChoice(getFieldView(), layoutField.getName());
            } else if (type.equals(TYPE_NUMBER)) {
                return new ViewTypeNumberPayment(getFieldView());
            } else if (type.equals(TYPE_CHECKBOX)) {
                return new ViewTypeCheckbox(getFieldView(), layoutField.getName());
            } else if (type.equals(TYPE_IBAN)) {
                return new ViewTypeIban(getFieldView());
            } else {
                return new ViewTypeNothing(getFieldView());
            }
        }

        // Reached only when the content type is null.
        return new ViewTypeNothing(getFieldView());
    }

}
