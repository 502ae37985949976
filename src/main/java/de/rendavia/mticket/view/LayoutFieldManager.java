package de.rendavia.mticket.view;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.fieldtype.FieldType;
import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * One field of a shop form: its model, the field type that chose its view, that view and the
 * listeners told when its value changes.
 */
public class LayoutFieldManager {

    public interface OnFieldValueChangedListener {
        void onFieldValueChanged(LayoutFieldManager layoutFieldView);
    }

    public interface OnRefreshZoneFieldCountListener {
        void onRefreshZoneFieldCount(BaseProduct product);
    }

    private final Context mContext;
    private final ViewGroup mParentView;
    private final BaseLayoutField mModel;
    private final LayoutBlock mBlock;
    private final List<OnFieldValueChangedListener> mValueChangedListeners = new ArrayList<>();
    private FieldType mFieldType;
    private ViewType mViewType;
    private FieldHandler mFieldHandler;
    private Boolean mRequired;

    public LayoutFieldManager(Context context, ViewGroup parentView, BaseLayoutField model) {
        this(context, parentView, model, null);
    }

    /**
     * @param block the block of the form the field is shown in
     */
    public LayoutFieldManager(Context context, ViewGroup parentView, BaseLayoutField model, LayoutBlock block) {
        mContext = context;
        mParentView = parentView;
        mModel = model;
        mBlock = block;
    }

    /**
     * Lets the field type choose the view for the model; the view creates its holder.
     */
    public EosUiViewHolder createView(FieldType fieldType) {
        mFieldType = fieldType;
        mViewType = fieldType.createViewType(mModel);
        return mViewType.getViewHolder();
    }

    public Context getContext() {
        return mContext;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public BaseLayoutField getModel() {
        return mModel;
    }

    public FieldType getFieldType() {
        return mFieldType;
    }

    public ViewType getViewType() {
        return mViewType;
    }

    public LayoutBlock getBlock() {
        return mBlock;
    }

    /** The handler of the form the field belongs to; it sets itself when it is created. */
    public FieldHandler getFieldHandler() {
        return mFieldHandler;
    }

    public void setFieldHandler(FieldHandler fieldHandler) {
        mFieldHandler = fieldHandler;
    }

    public boolean isRequired() {
        if (mRequired != null) {
            return mRequired;
        }
        return Boolean.TRUE.equals(mModel.getContent().getRequired());
    }

    /** Makes the field required, whatever its content says (until resetRequired). */
    public void setRequired() {
        mRequired = Boolean.TRUE;
    }

    /** The field is required again when its content says so. */
    public void resetRequired() {
        mRequired = null;
    }

    public boolean hasEmptyValue() {
        return mViewType == null || mViewType.isEmpty(true);
    }

    /** The first listener told of the field's value changes, or null. */
    public OnFieldValueChangedListener getOnFieldValueChangedListener() {
        return mValueChangedListeners.isEmpty() ? null : mValueChangedListeners.get(0);
    }

    public void addOnFieldValueChangedListener(OnFieldValueChangedListener listener) {
        mValueChangedListeners.add(listener);
    }

    public void onValueChanged() {
        for (OnFieldValueChangedListener listener : new ArrayList<>(mValueChangedListeners)) {
            listener.onFieldValueChanged(this);
        }
    }
}
