package de.rendavia.mticket.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import de.rendavia.mticket.model.SummaryResult;
import de.rendavia.mticket.model.price.LayoutFieldIdentification;
import de.rendavia.mticket.model.price.ValidationError;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.model.product.PresentableProduct;
import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * Works on all fields of one form: writes their values into request JSON and fills them from it,
 * validates them, shows server errors on them, passes lifecycle calls and activity results on to
 * them and carries the events they send each other.
 */
public abstract class FieldHandler {

    public interface SummaryResultCallback {
        void onSummaryResultBuilt(SummaryResult summaryResult);
    }

    protected final Context mContext;
    protected final List<LayoutFieldManager> mFields;
    @Nullable
    protected final PresentableProduct mProduct;
    private final List<FieldEventListener> mEventListeners = new ArrayList<>();
    private boolean mIsSubFieldHandler;

    /**
     * @param product  the product the fields belong to, or null for a form of no product
     * @param listener told of every value change of the fields, or null
     */
    public FieldHandler(Context context, List<LayoutFieldManager> fields, @Nullable PresentableProduct product,
                        @Nullable LayoutFieldManager.OnFieldValueChangedListener listener) {
        mContext = context;
        mFields = new ArrayList<>(fields);
        mProduct = product;
        for (LayoutFieldManager field : mFields) {
            field.setFieldHandler(this);
            if (listener != null) {
                field.addOnFieldValueChangedListener(listener);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List<LayoutFieldManager> getFields() {
        return mFields;
    }

    /** Each field writes its value into the object of its request block in json. */
    public void putFieldValues(JsonObject json, boolean hideFieldValues, boolean excludeEmptyAttrValues) {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().putJsonValue(json, hideFieldValues, excludeEmptyAttrValues);
        }
    }

    /**
     * Validates every field; each shows its error.
     *
     * @return true when a field has an error
     */
    public boolean hasLocalErrors(boolean showErrors) {
        boolean hasErrors = false;
        for (LayoutFieldManager field : mFields) {
            if (field.getViewType().isViewEnabled() && !field.getViewType().validate()) {
                hasErrors = true;
            }
        }
        return hasErrors;
    }

    /** Sets each field whose value json holds, in its request block or at the top level. */
    public void fillFields(@Nullable JsonObject json) {
        if (json == null) {
            return;
        }
        for (LayoutFieldManager field : mFields) {
            final BaseLayoutField model = field.getModel();
            JsonObject block = json;
            if (model.getRequestBlock() != null && json.has(model.getRequestBlock())
                    && json.get(model.getRequestBlock()).isJsonObject()) {
                block = json.getAsJsonObject(model.getRequestBlock());
            }
            setFieldValue(field, block.get(model.getName()));
        }
    }

    /**
     * Sets the fields of one request block from json (the block's object).
     *
     * @param overwrite false keeps the values of fields that already have one
     */
    public void fillFieldsInBlock(@Nullable JsonObject json, String requestBlock, boolean overwrite) {
        if (json == null) {
            return;
        }
        for (LayoutFieldManager field : mFields) {
            if (Objects.equals(requestBlock, field.getModel().getRequestBlock())
                    && (overwrite || field.hasEmptyValue())) {
                setFieldValue(field, json.get(field.getModel().getName()));
            }
        }
    }

    /** Sets each field whose role json names (e.g. the parts of a picked contact). */
    public void fillByRole(@Nullable JsonObject json) {
        if (json == null) {
            return;
        }
        for (LayoutFieldManager field : mFields) {
            final String role = field.getModel().getRole();
            if (role != null) {
                setFieldValue(field, json.get(role));
            }
        }
    }

    private void setFieldValue(LayoutFieldManager field, @Nullable JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return;
        }
        field.getViewType().setValue(value.isJsonPrimitive() ? value.getAsString() : value.toString());
    }

    /** The field of that request block and name (and product, when both name one), or null. */
    @Nullable
    public LayoutFieldManager findField(LayoutFieldIdentification ident) {
        for (LayoutFieldManager field : mFields) {
            final BaseLayoutField model = field.getModel();
            if (Objects.equals(ident.getFieldName(), model.getName())
                    && Objects.equals(ident.getRequestBlock(), model.getRequestBlock())
                    && (ident.getProductIdentifier() == null || mProduct == null
                    || ident.getProductIdentifier().equals(mProduct.getProductIdentifier()))) {
                return field;
            }
        }
        return null;
    }

    /** Shows each server error on the field it names. */
    public void setErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            final LayoutFieldManager field = findField(new FieldIdentifier(error.getIdentifier(),
                    error.getFieldRequestBlock(), error.getFieldName()));
            if (field != null) {
                field.getViewType().setLocalValidationError(error.getErrorMessage());
            }
        }
    }

    /** The views of the fields that are of that class, in order. */
    public <T> List<T> getViewTypesByClass(Class<T> viewTypeClass) {
        final List<T> result = new ArrayList<>();
        for (LayoutFieldManager field : mFields) {
            if (viewTypeClass.isInstance(field.getViewType())) {
                result.add(viewTypeClass.cast(field.getViewType()));
            }
        }
        return result;
    }

    public void onResume() {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().onResume();
        }
    }

    public void onPause() {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().onPause();
        }
    }

    public void onDestroy() {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The result of an activity that the identified field started. */
    public void onFieldActivityResult(FieldIdentifier ident, int requestCode, int resultCode, @Nullable Intent data) {
        final LayoutFieldManager field = findField(ident);
        if (field != null) {
            field.getViewType().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void saveInstanceState(Bundle outState) {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().saveInstanceState(outState);
        }
    }

    public void restoreInstanceState(Bundle instanceState) {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().restoreInstanceState(instanceState);
        }
    }

    /** True for the handler of a sub product's fields inside another form. */
    public boolean isSubFieldHandler() {
        return mIsSubFieldHandler;
    }

    public void setIsSubFieldHandler(boolean isSubFieldHandler) {
        mIsSubFieldHandler = isSubFieldHandler;
    }

    public void addEventListener(FieldEventListener listener) {
        if (!mEventListeners.contains(listener)) {
            mEventListeners.add(listener);
        }
    }

    public void removeEventListener(FieldEventListener listener) {
        mEventListeners.remove(listener);
    }

    /** Tells every event listener of the event. */
    public void notifyEvent(FieldEvent event) {
        for (FieldEventListener listener : new ArrayList<>(mEventListeners)) {
            listener.onFieldEvent(event);
        }
    }
}
