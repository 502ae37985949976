package de.rendavia.mticket.view.validator;

import java.util.Calendar;
import java.util.Date;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * A date bound given in days from today (negative: in the past), taken at the start of that day.
 */
public class RelativeDateValidator extends DateValidator {

    private final int mDays;

    public RelativeDateValidator(ViewType viewType, String type, String errorMessage, int days) {
        super(viewType, type, errorMessage);
        mDays = days;
    }

    @Override
    public Date getValidationDate() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, mDays);
        return calendar.getTime();
    }
}
