/*
 * Builds the view for a customer-credit layout field: content type "customer_credit" gets a
 * ViewTypeCustomerCredit, and any other value gets an empty ViewTypeNothing.
 */
package de.rendavia.mticket.view.fieldtype;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;
import de.rendavia.mticket.view.viewtypes.ViewTypeCustomerCredit;
import de.rendavia.mticket.view.viewtypes.ViewTypeNothing;

public class FieldTypeCustomerCredit extends FieldType {

    private static final String TAG = "FieldTypeCustomerCredit";

    private static final String TYPE_CUSTOMER_CREDIT = "customer_credit";

    public FieldTypeCustomerCredit(LayoutFieldManager layoutFieldLayout) {
        super(layoutFieldLayout);
    }

    @Override
    public ViewType createViewType(BaseLayoutField layoutField) {

        // Starts as empty so a missing type is logged and then falls through the comparison below
        // to ViewTypeNothing.
        String type = "";
        if (layoutField.getContent().getType() != null) {
            type = layoutField.getContent().getType();
        } else {
            LogCat.e(TAG, "Content does not contain required key \"type\"");
        }

        if (TYPE_CUSTOMER_CREDIT.equals(type)) {
            return new ViewTypeCustomerCredit(getFieldView());
        } else {
            return new ViewTypeNothing(getFieldView());
        }
    }

}
