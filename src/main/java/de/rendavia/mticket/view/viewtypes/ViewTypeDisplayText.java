/*
 * A read-only layout field rendered as a list item: the label as headline, the content text as
 * value, optionally parsed as HTML, and an optional right-side info icon that opens a dialog.
 * onCreateView builds the item and calls postprocessLayout, which runs label, text and info setup
 * in that order. setValue and updateView later overwrite the value or show an error. Clicks and
 * JSON output are delegated to an optional ViewTypeBehavior given through setBehavior. Subclasses
 * reuse postprocessLayout and mRootView with their own list item styles.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.gson.JsonObject;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.tracking.Tracking;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.behavior.ViewTypeBehavior;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public class ViewTypeDisplayText extends ViewType implements IViewTypeWithBehavior {

    private static final String TAG = "ViewTypeDisplayText";

    /**
     * the behavior for this field
     */
    private ViewTypeBehavior mBehavior;

    /**
     * The list item view of this field
     */

    protected EosUiListItem mRootView;
    /**
     * Set true when non-empty content text is shown or setValue runs; this class never resets it.
     */
    protected boolean existsValue;
    /**
     * Set true once a label has been shown as headline.
     */
    protected boolean exisitsLabel;

    public ViewTypeDisplayText(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
        // Enabled so that clicks reach onViewClick and the behavior.
        setViewEnabled(true);
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        // Stored in mRootView because setAdditionalInfo reaches the right icon view through it;
        // subclasses assign their own item before calling postprocessLayout.
        mRootView = new EosUiListItem(getContext(), null, R.attr.eosUiListItemLabel);
        EosUiViewHolderListItem holder = new EosUiViewHolderListItem(mRootView);
        postprocessLayout(holder, model);
        return holder;
    }


    @Override
    public String getDefaultValueFromContent() {
        return getModel().getContent().getText();
    }

    @Override
    public void setValue(String value) {
        existsValue = true;
        // State 0x1 selects updateView's value branch, which also clears any error text.
        updateView(getViewHolder(), value, 0x1);
    }

    @Override
    public void forceSetValue(String value) {
        // do nothing
    }


    @Override
    public boolean isFocusable() {
        return false;
    }


    /**
     * Called on click on an view item, forwards the click to the behavior
     * delegate if set.
     *
     * @param holder The view that was clicked
     */
    @Override
    public void onViewClick(EosUiViewHolder holder) {
        final ViewTypeBehavior behavior = getBehavior();
        LogCat.v(TAG, "onViewClick behavior=" + behavior);
        // Without a behavior, the click is ignored.
        if (behavior != null) {
            behavior.onClick(this);
        }
    }

    /**
     * Shows the field label as headline if it contains visible characters
     */
    public void setLabel(EosUiViewHolder holder, BaseLayoutField model) {
        // isGraphic rejects labels made only of whitespace, e.g. "  ", so no headline is set and
        // exisitsLabel stays false.
        if (model.getLabel() != null && TextUtils.isGraphic(model.getLabel())) {
            holder.setHeadlineText(model.getLabel());
            exisitsLabel = true;
        }
    }

    public void setAdditionalInfo(BaseLayoutField model) {
        LogCat.v(TAG, "setAdditionalInfo ");
        // List items without a right icon view skip the additional info entirely.
        if (mRootView.getRightIconView() != null) {
            final String additionalInfo = model.getContent().getAdditionalInfo();
            if (additionalInfo != null) {
                mRootView.getRightIconView().setIconDrawable(ContextCompat.getDrawable(getContext(), R.drawable.eos_ui_ic_info_fill));
                // The click passes the info text, which the dialog renders as HTML.
                mRootView.getRightIconView().setOnClickListener(v -> onAdditionalInfoClick(additionalInfo, v));
            } else {
                // Hidden when the content has no additional info, so no empty icon remains.
                mRootView.getRightIconView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the content text as value in the ViewHolder
     */
    public void setDisplayText(EosUiViewHolderListItem holder, BaseLayoutField model) {

        // Null or empty text sets no value and leaves existsValue unchanged.
        if (model.getContent().getText() != null) {
            String text = model.getContent().getText();
            if (!text.isEmpty()) {
                if (isHTML()) {
                    // Integer.MAX_VALUE lines lets long content show in full.
                    holder.setValueTextWithMaxLines(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY), Integer.MAX_VALUE);
                } else {
                    holder.setValueTextWithMaxLines(text, Integer.MAX_VALUE);
                }
                existsValue = true;
            }
        }
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        final ViewTypeBehavior behavior = getBehavior();
        LogCat.v(TAG, "putJsonValue behavior=" + behavior +
                " json= " + json + " ignoreLocalErrors= " + ignoreLocalErrors
                + " saveFavourites=" + saveFavourites);
        // Without a behavior, this field adds nothing to the JSON.
        if (behavior != null) {
            behavior.putJsonValue(this, json, ignoreLocalErrors, saveFavourites);
        }
    }

    public boolean isHTML() {

        // Null content or a missing html flag both count as plain text.
        if (getModel().getContent() != null) {

            if (getModel().getContent().getHtml() != null) {
                return getModel().getContent().getHtml();
            }
        }
        return false;
    }

    @Override
    public void setViewDisabledTemporary(boolean disable) {
        // The argument is ignored; the field always stays enabled.
        setViewEnabled(true);
    }


    public void postprocessLayout(EosUiViewHolderListItem holder, BaseLayoutField model) {
        // mRootView must already be assigned, since setAdditionalInfo, run last, reads it.
        setLabel(holder, model);
        setDisplayText(holder, model);
        setAdditionalInfo(model);
    }

    @Override
    public void updateView(EosUiViewHolder holder, String text, int autoDismissState) {

        // State 1 shows the text as value and clears the error; state 2 shows it as error text and
        // keeps the value; any other state changes nothing.
        if (autoDismissState == 1) {
            if (isHTML()) {
                // HTML parsing follows the same content flag as setDisplayText, so both paths
                // render alike.
                holder.setValueText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                holder.setValueText(text);
            }
            holder.setErrorText(null);
        } else if (autoDismissState == 2) {
            holder.setErrorText(text);
        }
    }

    @Override
    @Nullable
    public ViewTypeBehavior getBehavior() {
        LogCat.v(TAG, "getBehavior" + " mBehavior=" + mBehavior);
        return mBehavior;
    }

    @Override
    public void setBehavior(ViewTypeBehavior behavior) {
        LogCat.w(TAG, "setBehavior" + " behavior=" + behavior);
        mBehavior = behavior;
    }

    @Override
    public void setDescription() {
        EosUiViewHolder viewHolder = getViewHolder();
        BaseLayoutField component = getModel();
        // A null or empty description leaves the holder's description untouched.
        if (component.getDescription() != null && !(component.getDescription().equals(""))) {
            String description = component.getDescription();
            viewHolder.setDescriptionText(description);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        // The positive button only closes the dialog.
        dialog.dismiss();
    }

    private void onAdditionalInfoClick(String title, View v) {
        // The tracking event is sent before the dialog is built.
        Tracking.getTracker().trackButtonEvent(getContext().getString(R.string.eos_ms_tickeos_tracking_product_button_additional_info));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the dialog hosts the view.
        View dialogView = inflater.inflate(R.layout.eos_ms_tickeos_layoutfield_display, null);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.eos_ms_dialog_set, ViewTypeDisplayText::dismissDialog);
        final AlertDialog alertDialog = builder.create();
        // The text view is looked up after show(), once the dialog has installed its content; the
        // null check covers a failed lookup.
        alertDialog.show();

        TextView textView = alertDialog.findViewById(R.id.tickeos_layout_field_label);
        if (textView != null) {
            // The title parameter carries the additional info text, rendered as HTML.
            textView.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
