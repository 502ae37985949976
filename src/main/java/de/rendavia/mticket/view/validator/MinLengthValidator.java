package de.rendavia.mticket.view.validator;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field has a value shorter than the minimum length (an empty field passes).
 */
public class MinLengthValidator extends Validator {

    private final int mMinLength;

    public MinLengthValidator(ViewType viewType, String errorMessage, int minLength) {
        super(viewType, errorMessage);
        mMinLength = minLength;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        return empty || viewType.getValueToValidate(false).length() >= mMinLength;
    }
}
