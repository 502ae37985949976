package de.talnolor.android.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a GroupHeaderViewModel to the header row. It has no observable slots, so the name and icon
 * are read only when the model is set or everything is invalidated.
 */
public class HafViewStationtableEntryGroupHeaderBindingImpl extends HafViewStationtableEntryGroupHeaderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HafViewStationtableEntryGroupHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HafViewStationtableEntryGroupHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots. The model's getters are read once per pass, so later changes behind
        // them show only after setModel is called again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageProductIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textLineName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 1 (0x2) means "rebind everything". Bit 0 (0x1) means the model changed, and mask 0x3
     * covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 13 is handled. It goes to setModel, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((de.talnolor.location.stationtable.entries.GroupHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.talnolor.location.stationtable.entries.GroupHeaderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.talnolor.android.BR.model);
        super.requestRebind();
    }

    /**
     * With no observed fields there is nothing to handle, so the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The bits are snapshotted and cleared under the lock, as in the setters. A null model leaves
     * the name and icon null, which clears the text and drawable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelGroupName = null;
        android.graphics.drawable.Drawable modelGroupIcon = null;
        de.talnolor.location.stationtable.entries.GroupHeaderViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.groupName
                    modelGroupName = model.getGroupName();
                    // read model.groupIcon
                    modelGroupIcon = model.getGroupIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageProductIcon, modelGroupIcon);
            TextViewBindingAdapter.setText(this.textLineName, modelGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
