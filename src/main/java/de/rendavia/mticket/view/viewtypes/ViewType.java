package de.rendavia.mticket.view.viewtypes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.product.BaseLayoutField;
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
            if (mViewEnabled) {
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

    public void updateView(EosUiViewHolder holder, String value, int method) {
        if (holder != null) {
            holder.setErrorText(mError);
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

    public String getDefaultValue() {
        Object value = getModel().getValue();
        return value != null ? String.valueOf(value) : null;
    }

    public String getValue() {
        return mValue;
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

    public boolean isEmpty(boolean pRealEmpty) {
        return mValue == null || mValue.trim().isEmpty();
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
            updateView(mViewHolder, mValue, 2);
        }
    }

    public boolean hasError() {
        return mError != null;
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

    public boolean isViewEnabled() {
        return mViewEnabled;
    }

    public void setViewEnabled(boolean enabled) {
        mViewEnabled = enabled;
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

    public void restoreInstanceState(Bundle instanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
