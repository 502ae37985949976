package de.rendavia.mticket.view.viewtypes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import de.rendavia.mobileservice.core.model.ValidatorDto;
import de.rendavia.mticket.gson.ValidatorDeserializer;
import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.price.Correction;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.modelutils.BlockUtils;
import de.rendavia.mticket.view.FieldEvent;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldHostFragment;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.validator.Validator;
import de.rendavia.mticket.view.validator.ValidatorList;

/**
 * The view of one form field: creates its holder, keeps its value and validation error, and
 * writes the value into the request JSON.
 */
public abstract class ViewType {

    private final LayoutFieldManager mLayoutFieldManager;
    private final ValidatorList mValidators = new ValidatorList();
    private EosUiViewHolder mViewHolder;
    private String mValue;
    private String mError;
    private boolean mViewEnabled = true;
    private boolean mViewDisabledTemporary;
    private boolean mResumed;
    protected boolean exisitsLabel;
    protected final String iconIdentifier;

    public ViewType(LayoutFieldManager layoutFieldManager) {
        this(layoutFieldManager, "");
    }

    /**
     * @param iconIdentifier names the icon the field shows, such as "location" or "city"
     */
    public ViewType(LayoutFieldManager layoutFieldManager, String iconIdentifier) {
        mLayoutFieldManager = layoutFieldManager;
        this.iconIdentifier = iconIdentifier;
        // the field's rules from the server, before the subclasses complete them
        final List<ValidatorDto> validators = getModel().getContent().getValidators();
        if (validators != null) {
            mValidators.addAll(ValidatorDeserializer.createValidators(this, validators));
        }
        createView(LayoutInflater.from(getContext()));
    }

    public abstract EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model);

    public abstract void onViewClick(EosUiViewHolder holder);

    public abstract void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites);

    /**
     * Creates the holder, shows label and description, wires the click and sets the initial value.
     */
    private void createView(LayoutInflater inflater) {
        final EosUiViewHolder holder = onCreateView(inflater, getModel());
        mViewHolder = holder;
        setLabel(holder, getModel());
        setDescription();
        holder.setOnClickListener(v -> {
            if (mViewEnabled && !mViewDisabledTemporary) {
                onViewClick(holder);
            }
        });
        initValue();
    }

    public void initValue() {
        setValue(getDefaultValue(), false);
    }

    public String getDescription() {
        return getModel().getDescription();
    }

    public void setDescription() {
        mViewHolder.setDescriptionText(getDescription());
    }

    /**
     * Shows the label when it has a visible character.
     */
    public void setLabel(EosUiViewHolder holder, BaseLayoutField model) {
        if (StringUtils.isGraphic(model.getLabel())) {
            holder.setHeadlineText(model.getLabel());
            exisitsLabel = true;
        }
    }

    /** Method 2 shows value as the field's error; else the field's error, and (method 1) its value, in the readable form the subclasses hand on. */
    public void updateView(EosUiViewHolder holder, String value, int method) {
        if (holder != null) {
            holder.setErrorText(method == 2 ? value : mError);
            if (method == 1 && value != null) {
                holder.setValueText(value);
            }
        }
    }

    public LayoutFieldManager getLayoutFieldManager() {
        return mLayoutFieldManager;
    }

    public BaseLayoutField getModel() {
        return mLayoutFieldManager.getModel();
    }

    public Context getContext() {
        return mLayoutFieldManager.getContext();
    }

    public EosUiViewHolder getViewHolder() {
        return mViewHolder;
    }

    public ValidatorList getValidators() {
        return mValidators;
    }

    /** The field's value from the server, else the default of its content. */
    public String getDefaultValue() {
        Object value = getModel().getValue();
        return value != null ? String.valueOf(value) : getDefaultValueFromContent();
    }

    public String getDefaultValueFromContent() {
        return getModel().getContent().getDefault();
    }

    public String getValue() {
        return mValue;
    }

    /** Sets the value without updating the view or telling the form (a restored state). */
    public void setCurrentValue(String value) {
        mValue = value;
    }

    public void setValue(String value) {
        setValue(value, true);
    }

    public void setValue(String value, boolean notifyListener) {
        mValue = value;
        if (mViewHolder != null) {
            updateView(mViewHolder, value, 1);
        }
        if (notifyListener) {
            mLayoutFieldManager.onValueChanged();
        }
    }

    /** Sets the value even when the field is disabled (a value the form or server decides). */
    public void forceSetValue(String value) {
        forceSetValue(value, true);
    }

    public void forceSetValue(String value, boolean notifyListener) {
        setValue(value, notifyListener);
    }

    /** Sets the value from its JSON form. */
    public void forceSetValueJson(String json) {
        forceSetValue(json);
    }

    public boolean isEmpty(boolean pRealEmpty) {
        return mValue == null || mValue.trim().isEmpty();
    }

    public boolean hasValue() {
        return !isEmpty(true);
    }

    /** The value as a summary of the form shows it. */
    public String getSummaryValue() {
        return getValue();
    }

    /** The key of the field in a summary: its label, else its name. */
    public String getSummaryKey() {
        return StringUtils.isGraphic(getModel().getLabel()) ? getModel().getLabel() : getModel().getName();
    }

    /** Whether the server marks the field's value to be saved with a favourite. */
    public boolean saveToFavorites() {
        return Boolean.TRUE.equals(getModel().getContent().getSaveToFavourites());
    }

    /**
     * Adds the field to a summary of the form; with includeRemember only a field saved to
     * favourites. A field without a value adds nothing.
     */
    public void fillSummary(Map<String, String> summaryMap, boolean includeRemember) {
        if (hasValue() && (!includeRemember || saveToFavorites())) {
            summaryMap.put(getSummaryKey(), getSummaryValue());
        }
    }

    /** Whether the customer may change the field (its "changeableif" rule; changeable without one). */
    public boolean isChangable() {
        return BlockUtils.isChangeable(getModel(), true);
    }

    /** The value the validators check. */
    public String getValueToValidate(boolean pRealEmpty) {
        return mValue;
    }

    /**
     * Runs every validator and keeps the first failing one's message as the field's error.
     *
     * @return true when there is no error
     */
    public boolean validate() {
        String error = null;
        for (Validator validator : mValidators) {
            if (!validator.validate()) {
                error = validator.getErrorMessage();
                break;
            }
        }
        setLocalValidationError(error);
        return error == null;
    }

    public void setLocalValidationError(String errorMessage) {
        mError = errorMessage;
        if (mViewHolder != null) {
            updateView(mViewHolder, errorMessage, 2);
        }
    }

    public boolean hasError() {
        return mError != null;
    }

    /** Clears the field's validation error. */
    public void resetError() {
        setLocalValidationError(null);
    }

    public String getError() {
        return mError;
    }

    /**
     * Moves the focus to the next focusable view below this field.
     */
    public void focusNextView() {
        if (mViewHolder != null) {
            View next = mViewHolder.getView().focusSearch(View.FOCUS_DOWN);
            if (next != null) {
                next.requestFocus();
            }
        }
    }

    /** Whether the field takes the keyboard focus; display-only fields don't. */
    public boolean isFocusable() {
        return true;
    }

    public boolean isViewEnabled() {
        return mViewEnabled;
    }

    public void setViewEnabled(boolean enabled) {
        mViewEnabled = enabled;
    }

    /** Blocks the field's clicks while a request of the form runs. */
    public void setViewDisabledTemporary(boolean disabledTemporary) {
        mViewDisabledTemporary = disabledTemporary;
    }

    /** The whole view of the field, which its block shows. */
    public View getView() {
        return mViewHolder != null ? mViewHolder.getView() : null;
    }

    /** The fragment the field's form is shown in. */
    public FieldHostFragment getFragment() {
        return mLayoutFieldManager.getBlock() != null ? mLayoutFieldManager.getBlock().getFragment() : null;
    }

    /** The handler of the form the field belongs to. */
    public FieldHandler getContainerFieldHandler() {
        return mLayoutFieldManager.getFieldHandler();
    }

    /** The handler of the fields the field holds itself (a sub product's), or null. */
    public FieldHandler getSubFieldHandler() {
        return null;
    }

    /** Sends the event to the listeners of the field's form. */
    public void notifyEvent(FieldEvent event) {
        event.setSource(this);
        if (getContainerFieldHandler() != null) {
            getContainerFieldHandler().notifyEvent(event);
        }
    }

    /** A value the server corrected; the field shows the correction's message. */
    public void handleCorrection(Correction correction) {
        if (correction.hasMessage()) {
            setCorrectionMessage(correction.getMessage());
        }
    }

    public void setCorrectionMessage(String message) {
        if (mViewHolder != null) {
            mViewHolder.setDescriptionText(message);
        }
    }

    public boolean isResumed() {
        return mResumed;
    }

    /**
     * Adds this field's value to the object of its request block, which is created when missing.
     */
    public void addPropertyToRequestBlock(JsonObject root, String value) {
        getRequestBlock(root).addProperty(getModel().getName(), value);
    }

    public void addJsonElementToRequestBlock(JsonObject root, JsonElement element) {
        getRequestBlock(root).add(getModel().getName(), element);
    }

    private JsonObject getRequestBlock(JsonObject root) {
        String blockName = getModel().getRequestBlock();
        if (blockName == null) {
            return root;
        }
        JsonObject block = root.getAsJsonObject(blockName);
        if (block == null) {
            block = new JsonObject();
            root.add(blockName, block);
        }
        return block;
    }

    public void saveInstanceState(Bundle outState) {
    }

    /** A key of the saved state that is unique for the class and this field. */
    public String getStateTag(Class<?> clazz, String tag) {
        return clazz.getName() + "." + getModel().getName() + "." + tag;
    }

    public void restoreInstanceState(Bundle instanceState) {
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    /** The result of an activity the field started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
