package de.rendavia.mticket.view.validator;

import java.math.BigDecimal;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field's value is no number or less than the minimum (an empty field passes).
 */
public class MinValueValidator extends Validator {

    private final int mMin;

    public MinValueValidator(ViewType viewType, String errorMessage, int min) {
        super(viewType, errorMessage);
        mMin = min;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        if (empty) {
            return true;
        }
        try {
            return new BigDecimal(viewType.getValueToValidate(false).trim()).compareTo(BigDecimal.valueOf(mMin)) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
