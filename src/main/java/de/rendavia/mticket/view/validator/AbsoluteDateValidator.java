/*
 * Supplies a fixed bound to DateValidator, which checks the field's parsed date against it as a
 * lower or upper bound, depending on the type.
 */
package de.rendavia.mticket.view.validator;

import java.util.Date;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * A date bound given as a fixed date.
 */
public class AbsoluteDateValidator extends DateValidator {

    private final Date mDate;

    public AbsoluteDateValidator(ViewType viewType, String type, String errorMessage, Date date) {
        super(viewType, type, errorMessage);
        mDate = date;
    }

    @Override
    public Date getValidationDate() {
        return mDate;
    }
}
