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
    private final List<OnFieldValueChangedListener> mValueChangedListeners = new ArrayList<>();
    private FieldType mFieldType;
    private ViewType mViewType;

    public LayoutFieldManager(Context context, ViewGroup parentView, BaseLayoutField model) {
        mContext = context;
        mParentView = parentView;
        mModel = model;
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

    public boolean isRequired() {
        return Boolean.TRUE.equals(mModel.getContent().getRequired());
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
