package de.rendavia.mticket.view.validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * A bound of a date field: the field's date must not lie before ("min_..." types) or after
 * ("max_...") the validation date.
 */
public abstract class DateValidator extends Validator {

    /** The server's date form (a time after the day is ignored when parsing). */
    public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private final String mType;

    public DateValidator(ViewType viewType, String type, String errorMessage) {
        super(viewType, errorMessage);
        mType = type;
    }

    /** The bound. */
    public abstract Date getValidationDate();

    /** True for a lower bound (the date must be on or after it). */
    public boolean isGreaterEquals() {
        return mType != null && mType.startsWith("min");
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        if (empty) {
            return true;
        }
        final Date date;
        try {
            date = SERVER_DATE_FORMAT.parse(viewType.getValue());
        } catch (ParseException e) {
            return false;
        }
        final Date bound = getValidationDate();
        return isGreaterEquals() ? !date.before(bound) : !date.after(bound);
    }
}
