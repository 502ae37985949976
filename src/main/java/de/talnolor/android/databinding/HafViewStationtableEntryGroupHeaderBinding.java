package de.talnolor.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.location.stationtable.entries.GroupHeaderViewModel;

/**
 * Base type for the group header row. It exposes the icon and line name views and holds a
 * GroupHeaderViewModel. A subclass supplies setModel.
 */
public abstract class HafViewStationtableEntryGroupHeaderBinding extends android.databinding.ViewDataBinding {

        @NonNull
        public final ImageView imageProductIcon;
        @NonNull
        public final TextView textLineName;
    /**
     * The model is read back by getModel. setModel is the only way to set it and trigger a rebind.
     */
    @Bindable
    protected GroupHeaderViewModel mModel;

        /**
         * _localFieldCount is the number of observable slots the subclass uses.
         */
        protected HafViewStationtableEntryGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageProductIcon
            , TextView textLineName
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.imageProductIcon = imageProductIcon;
            this.textLineName = textLineName;
        }
        public abstract void setModel(@Nullable GroupHeaderViewModel Model);

        @Nullable
        public GroupHeaderViewModel getModel() {
            return mModel;
        }

    /**
     * These overloads use the default binding component. The deprecated ones take it explicitly,
     * and every one inflates the group header layout.
     */
    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HafViewStationtableEntryGroupHeaderBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, de.talnolor.android.R.layout.haf_view_stationtable_entry_group_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HafViewStationtableEntryGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HafViewStationtableEntryGroupHeaderBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, de.talnolor.android.R.layout.haf_view_stationtable_entry_group_header, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of the group header layout. The result is cast to this type.
     */
    public static HafViewStationtableEntryGroupHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HafViewStationtableEntryGroupHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HafViewStationtableEntryGroupHeaderBinding)bind(bindingComponent, view, de.talnolor.android.R.layout.haf_view_stationtable_entry_group_header);
    }
}
