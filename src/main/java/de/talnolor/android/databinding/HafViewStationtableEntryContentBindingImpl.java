package de.talnolor.android.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.location.stationtable.entries.UngroupedEntryViewModel;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.view.StopTimeView;

/**
 * Binds an UngroupedEntryViewModel to one station table entry. Each of the model's 14 LiveData
 * getters is observed in its own slot, numbered 0 to 13. The signet row is an included binding
 * that shares the same model.
 */
public class HafViewStationtableEntryContentBindingImpl extends HafViewStationtableEntryContentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 15 binding slots. Slot 2, the FlexboxLayout, hosts the included signet
        // layout, whose binding lands at index 14 of the bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"haf_view_stationtable_entry_signet"},
            new int[] {14},
            new int[] {de.talnolor.android.R.layout.haf_view_stationtable_entry_signet});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.support.v7.widget.GridLayout mboundView0;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView2;
    @Nullable
    private final de.talnolor.android.databinding.HafViewStationtableEntrySignetBinding mboundView14;

    public HafViewStationtableEntryContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must equal the highest bindings index used below (14) plus one, or the
        // casts below index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HafViewStationtableEntryContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of LiveData observer slots (0 to 13) used by updateLiveDataRegistration
        // and onFieldChange. Adding an observed property means raising this count.
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[3]
            , (android.support.v4.widget.Space) bindings[4]
            , (de.talnolor.ui.view.CustomListView) bindings[6]
            , (android.support.v4.widget.Space) bindings[5]
            , (de.talnolor.ui.view.CustomListView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (de.talnolor.ui.view.StopTimeView) bindings[1]
            );
        // Clears the tag that mapBindings used to find each view, so the tag is free again for
        // other uses.
        this.imageProductIcon.setTag(null);
        this.imageProductIconSpace.setTag(null);
        this.mboundView0 = (android.support.v7.widget.GridLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.flexbox.FlexboxLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView14 = (de.talnolor.android.databinding.HafViewStationtableEntrySignetBinding) bindings[14];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView14);
        this.rtLowerMessageList.setTag(null);
        this.rtMessageListSpace.setTag(null);
        this.rtUpperMessageList.setTag(null);
        this.rtUpperMessageListDivider.setTag(null);
        this.textAnabstation.setTag(null);
        this.textCanceled.setTag(null);
        this.textCanceledDivider.setTag(null);
        this.textDirection.setTag(null);
        this.textPlatform.setTag(null);
        this.textStopTime.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can bind all views.
        invalidateAll();
    }

    /**
     * Bit 15 (0x8000) means "rebind everything". Every mask in executeBindings contains it. The
     * included signet binding is invalidated too, because it keeps its own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        mboundView14.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included signet binding still has dirty
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 13 is handled, by routing it to setModel. Any other id returns false so the
     * caller can tell that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setModel((de.talnolor.location.stationtable.entries.UngroupedEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 14 (0x4000) marks a model swap. Every block in executeBindings tests it, so a new model
     * re-reads and re-registers all 14 LiveData sources.
     */
    @Override
    public void setModel(@Nullable de.talnolor.location.stationtable.entries.UngroupedEntryViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(de.talnolor.android.BR.model);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding so its LiveData observers follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. Slot n sets dirty bit 1 << n,
     * so the switch cases must stay aligned with those slots. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPlatformText((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelProductIcon((android.arch.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeModelHasPlatformChange((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelMessageAdapter((android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.MessageAdapter>) object, fieldId);
            case 4 :
                return onChangeModelPlatformVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelStopTimeViewUpdate((android.arch.lifecycle.LiveData<de.talnolor.ui.view.StopTimeView.Update>) object, fieldId);
            case 6 :
                return onChangeModelStopName((android.arch.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelStationNameVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelMessageIconAdapter((android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.MessageAdapter>) object, fieldId);
            case 9 :
                return onChangeModelDirectionText((android.arch.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 10 :
                return onChangeModelMessageIconListVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeModelTimeMinWidth((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeModelCancelTextVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeModelMessageListVisible((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the whole-value change a LiveData reports. Returning true tells the
     * base class a rebind is needed. Slot 0 sets 0x1; likewise slot 5 sets 0x20 and slot 13 sets
     * 0x2000.
     */
    private boolean onChangeModelPlatformText(android.arch.lifecycle.LiveData<java.lang.String> ModelPlatformText, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProductIcon(android.arch.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelProductIcon, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasPlatformChange(android.arch.lifecycle.LiveData<java.lang.Boolean> ModelHasPlatformChange, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageAdapter(android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.MessageAdapter> ModelMessageAdapter, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlatformVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ModelPlatformVisible, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStopTimeViewUpdate(android.arch.lifecycle.LiveData<de.talnolor.ui.view.StopTimeView.Update> ModelStopTimeViewUpdate, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStopName(android.arch.lifecycle.LiveData<java.lang.String> ModelStopName, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStationNameVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ModelStationNameVisible, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageIconAdapter(android.arch.lifecycle.LiveData<de.talnolor.ui.adapter.MessageAdapter> ModelMessageIconAdapter, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDirectionText(android.arch.lifecycle.LiveData<java.lang.CharSequence> ModelDirectionText, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageIconListVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ModelMessageIconListVisible, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimeMinWidth(android.arch.lifecycle.LiveData<java.lang.Integer> ModelTimeMinWidth, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCancelTextVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ModelCancelTextVisible, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageListVisible(android.arch.lifecycle.LiveData<java.lang.Boolean> ModelMessageListVisible, int fieldId) {
        if (fieldId == de.talnolor.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the dirty bits, recomputes only the affected values, and then applies them to the
     * views. A null model or null LiveData leaves values at null, false or 0. Views are then
     * hidden or cleared rather than throwing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use. A change that arrives
        // mid-pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UngroupedEntryViewModel model = mModel;
        LiveData<String> modelPlatformText = null;
        String modelPlatformTextValue = null;
        LiveData<Drawable> modelProductIcon = null;
        Drawable modelProductIconValue = null;
        boolean modelProductIconValueNotNull = false;
        int modelProductIconVisibility = 0;
        LiveData<Boolean> modelHasPlatformChange = null;
        boolean modelHasPlatformChangeValue = false;
        int modelPlatformTextColor = 0;
        LiveData<MessageAdapter> modelMessageAdapter = null;
        MessageAdapter modelMessageAdapterValue = null;
        LiveData<Boolean> modelPlatformVisible = null;
        boolean modelPlatformVisibleValue = false;
        int modelPlatformVisibility = 0;
        LiveData<StopTimeView.Update> modelStopTimeViewUpdate = null;
        StopTimeView.Update modelStopTimeViewUpdateValue = null;
        LiveData<String> modelStopName = null;
        String modelStopNameValue = null;
        LiveData<Boolean> modelStationNameVisible = null;
        boolean modelStationNameVisibleValue = false;
        int modelStationNameVisibility = 0;
        LiveData<MessageAdapter> modelMessageIconAdapter = null;
        MessageAdapter modelMessageIconAdapterValue = null;
        LiveData<CharSequence> modelDirectionText = null;
        CharSequence modelDirectionTextValue = null;
        LiveData<Boolean> modelMessageIconListVisible = null;
        boolean modelMessageIconListVisibleValue = false;
        int modelMessageIconListVisibility = 0;
        LiveData<Integer> modelTimeMinWidth = null;
        int modelTimeMinWidthValue = 0;
        LiveData<Boolean> modelCancelTextVisible = null;
        boolean modelCancelTextVisibleValue = false;
        int modelCancelTextVisibility = 0;
        LiveData<Boolean> modelMessageListVisible = null;
        boolean modelMessageListVisibleValue = false;
        int modelMessageListVisibility = 0;

        // 0xffff covers bits 0 to 15: the 14 LiveData slots, the model swap and full invalidation.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each mask is "slot bit | model bit | invalidate bit". For example 0xc001 = 0x8000 |
            // 0x4000 | 0x1 for platformText, and 0xd000 = 0x8000 | 0x4000 | 0x1000 for
            // cancelTextVisible.
            if ((dirtyFlags & 0xc001L) != 0) {
                    if (model != null) {
                        // read model.platformText
                        modelPlatformText = model.getPlatformText();
                    }
                    // Moves the slot 0 observer onto the current LiveData. With a null model this
                    // passes null, which leaves the slot without a source.
                    updateLiveDataRegistration(0, modelPlatformText);

                    if (modelPlatformText != null) {
                        modelPlatformTextValue = modelPlatformText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                    if (model != null) {
                        // read model.productIcon
                        modelProductIcon = model.getProductIcon();
                    }
                    updateLiveDataRegistration(1, modelProductIcon);

                    if (modelProductIcon != null) {
                        modelProductIconValue = modelProductIcon.getValue();
                    }

                    // A missing drawable hides the icon with GONE, so it takes no space.
                    modelProductIconValueNotNull = modelProductIconValue != null;
                if((dirtyFlags & 0xc002L) != 0) {
                    if(modelProductIconValueNotNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    modelProductIconVisibility = modelProductIconValueNotNull ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                    if (model != null) {
                        // read model.hasPlatformChange
                        modelHasPlatformChange = model.hasPlatformChange();
                    }
                    updateLiveDataRegistration(2, modelHasPlatformChange);

                    // safeUnbox turns a null LiveData or null value into false, so the platform
                    // text then uses the primary text color.
                    modelHasPlatformChangeValue = ViewDataBinding.safeUnbox(modelHasPlatformChange != null ? modelHasPlatformChange.getValue() : null);
                if((dirtyFlags & 0xc004L) != 0) {
                    if(modelHasPlatformChangeValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // A platform change shows the platform in the delay color; otherwise it uses
                    // the primary text color.
                    modelPlatformTextColor = getColorFromResource(this.textPlatform, modelHasPlatformChangeValue ? R.color.haf_rt_delay : R.color.haf_primary_text);
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    if (model != null) {
                        // read model.messageAdapter
                        modelMessageAdapter = model.getMessageAdapter();
                    }
                    updateLiveDataRegistration(3, modelMessageAdapter);

                    if (modelMessageAdapter != null) {
                        modelMessageAdapterValue = modelMessageAdapter.getValue();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                    if (model != null) {
                        // read model.platformVisible
                        modelPlatformVisible = model.isPlatformVisible();
                    }
                    updateLiveDataRegistration(4, modelPlatformVisible);

                    // A null value counts as false, which hides the platform with GONE.
                    modelPlatformVisibleValue = ViewDataBinding.safeUnbox(modelPlatformVisible != null ? modelPlatformVisible.getValue() : null);
                if((dirtyFlags & 0xc010L) != 0) {
                    if(modelPlatformVisibleValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    modelPlatformVisibility = modelPlatformVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    if (model != null) {
                        // read model.stopTimeViewUpdate
                        modelStopTimeViewUpdate = model.getStopTimeViewUpdate();
                    }
                    updateLiveDataRegistration(5, modelStopTimeViewUpdate);

                    if (modelStopTimeViewUpdate != null) {
                        modelStopTimeViewUpdateValue = modelStopTimeViewUpdate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                    if (model != null) {
                        // read model.stopName
                        modelStopName = model.getStopName();
                    }
                    updateLiveDataRegistration(6, modelStopName);

                    if (modelStopName != null) {
                        modelStopNameValue = modelStopName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    if (model != null) {
                        // read model.stationNameVisible
                        modelStationNameVisible = model.isStationNameVisible();
                    }
                    updateLiveDataRegistration(7, modelStationNameVisible);

                    modelStationNameVisibleValue = ViewDataBinding.safeUnbox(modelStationNameVisible != null ? modelStationNameVisible.getValue() : null);
                if((dirtyFlags & 0xc080L) != 0) {
                    if(modelStationNameVisibleValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                    modelStationNameVisibility = modelStationNameVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                    if (model != null) {
                        // read model.messageIconAdapter
                        modelMessageIconAdapter = model.getMessageIconAdapter();
                    }
                    updateLiveDataRegistration(8, modelMessageIconAdapter);

                    if (modelMessageIconAdapter != null) {
                        modelMessageIconAdapterValue = modelMessageIconAdapter.getValue();
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    if (model != null) {
                        // read model.directionText
                        modelDirectionText = model.getDirectionText();
                    }
                    updateLiveDataRegistration(9, modelDirectionText);

                    if (modelDirectionText != null) {
                        modelDirectionTextValue = modelDirectionText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                    if (model != null) {
                        // read model.messageIconListVisible
                        modelMessageIconListVisible = model.isMessageIconListVisible();
                    }
                    updateLiveDataRegistration(10, modelMessageIconListVisible);

                    modelMessageIconListVisibleValue = ViewDataBinding.safeUnbox(modelMessageIconListVisible != null ? modelMessageIconListVisible.getValue() : null);
                if((dirtyFlags & 0xc400L) != 0) {
                    if(modelMessageIconListVisibleValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    modelMessageIconListVisibility = modelMessageIconListVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                    if (model != null) {
                        // read model.timeMinWidth
                        modelTimeMinWidth = model.getTimeMinWidth();
                    }
                    updateLiveDataRegistration(11, modelTimeMinWidth);

                    // A null width unboxes to 0, which sets a minimum width of 0.
                    modelTimeMinWidthValue = ViewDataBinding.safeUnbox(modelTimeMinWidth != null ? modelTimeMinWidth.getValue() : null);
            }
            if ((dirtyFlags & 0xd000L) != 0) {
                    if (model != null) {
                        // read model.cancelTextVisible
                        modelCancelTextVisible = model.isCancelTextVisible();
                    }
                    updateLiveDataRegistration(12, modelCancelTextVisible);

                    modelCancelTextVisibleValue = ViewDataBinding.safeUnbox(modelCancelTextVisible != null ? modelCancelTextVisible.getValue() : null);
                if((dirtyFlags & 0xd000L) != 0) {
                    if(modelCancelTextVisibleValue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    modelCancelTextVisibility = modelCancelTextVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                    if (model != null) {
                        // read model.messageListVisible
                        modelMessageListVisible = model.isMessageListVisible();
                    }
                    updateLiveDataRegistration(13, modelMessageListVisible);

                    modelMessageListVisibleValue = ViewDataBinding.safeUnbox(modelMessageListVisible != null ? modelMessageListVisible.getValue() : null);
                if((dirtyFlags & 0xe000L) != 0) {
                    if(modelMessageListVisibleValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    modelMessageListVisibility = modelMessageListVisibleValue ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only when a bit feeding them is set. A change in one slot therefore
        // touches only its own views.
        if ((dirtyFlags & 0xc002L) != 0) {
            // The icon and its spacer share one visibility, so the space collapses together with
            // the icon.
            ImageViewBindingAdapter.setImageDrawable(this.imageProductIcon, modelProductIconValue);
                this.imageProductIcon.setVisibility(modelProductIconVisibility);
                this.imageProductIconSpace.setVisibility(modelProductIconVisibility);
        }
        // The signet binding gets the model only on a model swap or full invalidation. It observes
        // its own LiveData after that.
        if ((dirtyFlags & 0xc000L) != 0) {
                mboundView14.setModel(model);
        }
        // The lower list's visibility comes from messageIconListVisible and its adapter from
        // messageIconAdapter. The upper list uses messageListVisible and messageAdapter.
        if ((dirtyFlags & 0xc400L) != 0) {
            this.rtLowerMessageList.setVisibility(modelMessageIconListVisibility);
                this.rtMessageListSpace.setVisibility(modelMessageIconListVisibility);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.rtLowerMessageList.setAdapter(modelMessageIconAdapterValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.rtUpperMessageList.setVisibility(modelMessageListVisibility);
                this.rtUpperMessageListDivider.setVisibility(modelMessageListVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.rtUpperMessageList.setAdapter(modelMessageAdapterValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // textAnabstation takes its text from stopName and its visibility from
            // stationNameVisible, each under its own bit.
            TextViewBindingAdapter.setText(this.textAnabstation, modelStopNameValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.textAnabstation.setVisibility(modelStationNameVisibility);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.textCanceled.setVisibility(modelCancelTextVisibility);
                this.textCanceledDivider.setVisibility(modelCancelTextVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.textDirection, modelDirectionTextValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.textPlatform, modelPlatformTextValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.textPlatform.setTextColor(modelPlatformTextColor);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.textPlatform.setVisibility(modelPlatformVisibility);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.textStopTime.setMinWidth(modelTimeMinWidthValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.textStopTime.setUpdate(modelStopTimeViewUpdateValue);
        }
        // Runs the included binding's pending work only after this pass has handed it the model.
        executeBindingsOn(mboundView14);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
