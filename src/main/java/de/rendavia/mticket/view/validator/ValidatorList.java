package de.rendavia.mticket.view.validator;

import java.util.ArrayList;
import java.util.List;

/**
 * The validators of one field, in the order they run.
 */
public class ValidatorList extends ArrayList<Validator> {

    /**
     * @return the index of the first validator of exactly that class, or -1
     */
    public int getValidatorIndexByClass(Class<? extends Validator> validatorClass) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getClass() == validatorClass) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the validators that are instances of that class, in order
     */
    public <T extends Validator> List<T> getValidatorListByClass(Class<T> validatorClass) {
        List<T> result = new ArrayList<>();
        for (Validator validator : this) {
            if (validatorClass.isInstance(validator)) {
                result.add(validatorClass.cast(validator));
            }
        }
        return result;
    }

    /**
     * The date validators that are lower bounds (greaterEquals) or upper bounds (otherwise),
     * ordered by their date, earliest first.
     */
    public static List<DateValidator> filterAndOrderDateValidators(List<DateValidator> validators, boolean greaterEquals) {
        List<DateValidator> result = new ArrayList<>();
        for (DateValidator validator : validators) {
            if (validator.isGreaterEquals() == greaterEquals) {
                result.add(validator);
            }
        }
        result.sort((a, b) -> a.getValidationDate().compareTo(b.getValidationDate()));
        return result;
    }
}
