package de.rendavia.mticket.view.validator;

import java.util.Objects;

import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field is empty while another field of its request block has a value: the field is required for the
 * others (e.g. a street once a house number is given).
 */
public class RequiredForOthersValidator extends Validator {

    public RequiredForOthersValidator(ViewType viewType, String errorMessage) {
        super(viewType, errorMessage);
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        if (!empty || viewType.getContainerFieldHandler() == null) {
            return true;
        }
        for (LayoutFieldManager field : viewType.getContainerFieldHandler().getFields()) {
            if (field.getViewType() != viewType && field.getViewType() != null && field.getViewType().hasValue()
                    && Objects.equals(field.getModel().getRequestBlock(), viewType.getModel().getRequestBlock())) {
                return false;
            }
        }
        return true;
    }
}
