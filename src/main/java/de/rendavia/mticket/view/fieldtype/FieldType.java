/*
 * Base for choosing a field's view. A subclass receives the layout field manager and turns each
 * layout field into a ViewType through createViewType.
 */
package de.rendavia.mticket.view.fieldtype;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Chooses the view of one form field from the field's content.
 */
public abstract class FieldType {

    private final LayoutFieldManager mFieldView;

    public FieldType(LayoutFieldManager fieldView) {
        mFieldView = fieldView;
    }

    public LayoutFieldManager getFieldView() {
        return mFieldView;
    }

    public abstract ViewType createViewType(BaseLayoutField layoutField);
}
