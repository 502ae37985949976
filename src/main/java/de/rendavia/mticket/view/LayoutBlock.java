package de.rendavia.mticket.view;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import de.rendavia.mticket.model.product.BaseLayoutBlock;

/**
 * One block of a shop form as shown: the fragment it is shown in, the view group its fields are
 * added to, its model and its fields.
 */
public class LayoutBlock {

    private final FieldHostFragment mFragment;
    private final ViewGroup mView;
    private final BaseLayoutBlock mModel;
    private final List<LayoutFieldManager> mFields = new ArrayList<>();

    public LayoutBlock(FieldHostFragment fragment, ViewGroup view, BaseLayoutBlock model) {
        mFragment = fragment;
        mView = view;
        mModel = model;
    }

    public FieldHostFragment getFragment() {
        return mFragment;
    }

    public ViewGroup getView() {
        return mView;
    }

    public BaseLayoutBlock getModel() {
        return mModel;
    }

    public List<LayoutFieldManager> getFields() {
        return mFields;
    }

    public void addField(LayoutFieldManager field) {
        mFields.add(field);
    }
}
