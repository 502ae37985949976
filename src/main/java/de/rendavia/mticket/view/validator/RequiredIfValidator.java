package de.rendavia.mticket.view.validator;

import java.util.regex.Pattern;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field is empty while the named field of its form has a value matching the pattern.
 */
public class RequiredIfValidator extends Validator {

    private final Pattern mPattern;
    private final String mFieldName;

    public RequiredIfValidator(ViewType viewType, String errorMessage, Pattern pattern, String fieldName) {
        super(viewType, errorMessage);
        mPattern = pattern;
        mFieldName = fieldName;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        final ViewType other = findField(mFieldName);
        final String otherValue = other != null ? other.getValueToValidate(false) : null;
        return !empty || !mPattern.matcher(otherValue != null ? otherValue : "").matches();
    }
}
