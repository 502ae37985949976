package de.rendavia.mticket.view.validator;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field's value is longer than the maximum length.
 */
public class MaxLengthValidator extends Validator {

    private final int mMaxLength;

    public MaxLengthValidator(ViewType viewType, String errorMessage, int maxLength) {
        super(viewType, errorMessage);
        mMaxLength = maxLength;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        return empty || viewType.getValueToValidate(false).length() <= mMaxLength;
    }
}
