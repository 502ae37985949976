package de.rendavia.mticket.view.validator;

import java.math.BigDecimal;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field's value is no number or greater than the maximum (an empty field passes).
 */
public class MaxValueValidator extends Validator {

    private final int mMax;

    public MaxValueValidator(ViewType viewType, String errorMessage, int max) {
        super(viewType, errorMessage);
        mMax = max;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        if (empty) {
            return true;
        }
        try {
            return new BigDecimal(viewType.getValueToValidate(false).trim()).compareTo(BigDecimal.valueOf(mMax)) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
