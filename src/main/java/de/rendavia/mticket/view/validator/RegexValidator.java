package de.rendavia.mticket.view.validator;

import java.util.regex.Pattern;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field has a value that does not match the pattern as a whole (an empty field passes).
 */
public class RegexValidator extends Validator {

    private final Pattern mPattern;

    public RegexValidator(ViewType viewType, String errorMessage, Pattern pattern) {
        super(viewType, errorMessage);
        mPattern = pattern;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        return empty || mPattern.matcher(viewType.getValueToValidate(false)).matches();
    }
}
