/*
 * Passes only when the field is not empty. Emptiness comes from the view's isEmpty, which
 * subclasses such as the checkbox redefine.
 */
package de.rendavia.mticket.view.validator;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field is empty.
 */
public class RequiredValidator extends Validator {

    public RequiredValidator(ViewType viewType, String errorMessage) {
        super(viewType, errorMessage);
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        return !empty;
    }
}
