package de.rendavia.mticket.view.validator;

import java.util.Objects;

import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * One validation rule of a form field. The field calls validate; onValidate decides.
 */
public abstract class Validator {

    private final ViewType mViewType;

    private String mErrorMessage;

    public Validator(ViewType viewType, String errorMessage) {
        mViewType = viewType;
        mErrorMessage = errorMessage;
    }

    public ViewType getViewType() {
        return mViewType;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * @param empty whether the field's value is empty
     * @return true when the value passes this rule
     */
    public abstract boolean onValidate(ViewType viewType, boolean empty);

    public boolean validate() {
        return onValidate(mViewType, mViewType.isEmpty(false));
    }

    /** The view of the field of that name in the form of the validated field, or null. */
    protected ViewType findField(String fieldName) {
        final FieldHandler fieldHandler = mViewType.getContainerFieldHandler();
        if (fieldHandler != null) {
            for (LayoutFieldManager field : fieldHandler.getFields()) {
                if (Objects.equals(fieldName, field.getModel().getName())) {
                    return field.getViewType();
                }
            }
        }
        return null;
    }
}
