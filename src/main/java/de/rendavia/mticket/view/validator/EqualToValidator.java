package de.rendavia.mticket.view.validator;

import java.util.Objects;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Fails when the field has a value other than that of the named field of its form (e.g. a repeated password).
 */
public class EqualToValidator extends Validator {

    private final String mFieldName;

    public EqualToValidator(ViewType viewType, String errorMessage, String fieldName) {
        super(viewType, errorMessage);
        mFieldName = fieldName;
    }

    @Override
    public boolean onValidate(ViewType viewType, boolean empty) {
        final ViewType other = findField(mFieldName);
        return empty || other == null || Objects.equals(viewType.getValueToValidate(false), other.getValueToValidate(false));
    }
}
