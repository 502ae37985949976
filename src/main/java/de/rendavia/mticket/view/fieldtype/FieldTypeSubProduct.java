/*
 * Picks the sub-product view from the field's selection mode: "single" gives a named choice view
 * and "multiple" gives a multi-select view. Any other value, including null, is logged and
 * rendered as ViewTypeNothing.
 */
package de.rendavia.mticket.view.fieldtype;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;
import de.rendavia.mticket.view.viewtypes.ViewTypeMultipleSubProduct;
import de.rendavia.mticket.view.viewtypes.ViewTypeNothing;
import de.rendavia.mticket.view.viewtypes.choice.ViewTypeChoiceSubProduct;

public class FieldTypeSubProduct extends FieldType {

    private static final String TAG = "FieldTypeSubProduct";

    public FieldTypeSubProduct(LayoutFieldManager layoutFieldLayout) {
        super(layoutFieldLayout);
    }

    @Override
    public ViewType createViewType(BaseLayoutField layoutField) {

        final String selectionMode = layoutField.getContent().getSelectionMode();

        // Constants are compared against selectionMode, so a null mode reaches the logging branch
        // without an exception.
        if ("single".equals(selectionMode)) {
            return new ViewTypeChoiceSubProduct(getFieldView(), layoutField.getName());
        } else if ("multiple".equals(selectionMode)) {
            return new ViewTypeMultipleSubProduct(getFieldView());
        } else {
            LogCat.e(TAG, "createViewType: invalid view type: " + selectionMode);
            return new ViewTypeNothing(getFieldView());
        }
    }

}
