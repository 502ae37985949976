/*
 * Each addBlocks call builds one vertical LinearLayout per block model and appends it to the
 * container. It adds the headline and hint text views first, then one LayoutFieldManager per
 * field, with the view type picked by createFieldType. Blocks and fields pile up over repeated
 * calls until clear empties both lists. hasVisibleChild and setLayoutFieldViewsDisabledTemporary
 * work over that flat field list.
 */
package de.rendavia.mticket.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.fieldtype.FieldType;
import de.rendavia.mticket.view.fieldtype.FieldTypeCustomerCredit;
import de.rendavia.mticket.view.fieldtype.FieldTypeDefault;
import de.rendavia.mticket.view.fieldtype.FieldTypeDisplay;
import de.rendavia.mticket.view.fieldtype.FieldTypeSubProduct;

/**
 * Shows the layout blocks of a form in a container: each block with its headline and hint, and
 * in it the view of each field, chosen by the field's type.
 */
public class LayoutBlockManager {

    private static final String TYPE_CUSTOMER_CREDIT = "customer_credit";

    private final FieldHostFragment mFragment;
    private final ViewGroup mContainer;
    private final boolean mIsSubProduct;
    private final List<LayoutBlock> mBlocks = new ArrayList<>();
    private final List<LayoutFieldManager> mFields = new ArrayList<>();

    /**
     * @param isSubProduct true for the fields of a sub product inside another form; their blocks
     *                     show no headline
     */
    public LayoutBlockManager(FieldHostFragment fragment, ViewGroup container, boolean isSubProduct) {
        mFragment = fragment;
        mContainer = container;
        mIsSubProduct = isSubProduct;
    }

    public void addBlocks(List<BaseLayoutBlock> blocks) {
        // A null list adds nothing and leaves blocks from earlier calls in place.
        if (blocks == null) {
            return;
        }
        final Context context = mContainer.getContext();
        for (BaseLayoutBlock model : blocks) {
            final LinearLayout blockView = new LinearLayout(context);
            blockView.setOrientation(LinearLayout.VERTICAL);
            // Sub product blocks skip the headline but still show their hint.
            if (!mIsSubProduct && StringUtils.isGraphic(model.getHeadline())) {
                addText(blockView, model.getHeadline());
            }
            if (StringUtils.isGraphic(model.getHintText())) {
                addText(blockView, model.getHintText());
            }
            final LayoutBlock block = new LayoutBlock(mFragment, blockView, model);
            for (BaseLayoutField field : model.getFields()) {
                final LayoutFieldManager fieldManager = new LayoutFieldManager(context, blockView, field, block);
                fieldManager.createView(createFieldType(fieldManager, field));
                final View fieldView = fieldManager.getViewType().getView();
                // A view type may already have attached its view, or made none. Adding a view that
                // already has a parent throws IllegalStateException, so only parentless views are
                // added here.
                if (fieldView != null && fieldView.getParent() == null) {
                    blockView.addView(fieldView);
                }
                block.addField(fieldManager);
                // Each field goes into both its block and the manager's flat list, which the
                // getters, hasVisibleChild and setLayoutFieldViewsDisabledTemporary use.
                mFields.add(fieldManager);
            }
            mContainer.addView(blockView);
            mBlocks.add(block);
        }
    }

    private static void addText(ViewGroup parent, String text) {
        final TextView view = new TextView(parent.getContext());
        view.setText(text);
        parent.addView(view);
    }

    /**
     * The checks run in order, so the sub product flag wins over any content type: a sub product
     * field of type "image" still gets FieldTypeSubProduct. "customer_credit" comes next. Types
     * starting with "display_" or equal to "summary_item", "payment_fee" or "image" get
     * FieldTypeDisplay. Anything else, a null type included, gets FieldTypeDefault.
     */
    private static FieldType createFieldType(LayoutFieldManager fieldManager, BaseLayoutField field) {
        final String contentType = field.getContent().getType();
        if (field.isSubProductField()) {
            return new FieldTypeSubProduct(fieldManager);
        } else if (TYPE_CUSTOMER_CREDIT.equals(contentType)) {
            return new FieldTypeCustomerCredit(fieldManager);
        } else if (contentType != null && (contentType.startsWith("display_") || contentType.equals("summary_item")
                || contentType.equals("payment_fee") || contentType.equals("image"))) {
            return new FieldTypeDisplay(fieldManager);
        }
        return new FieldTypeDefault(fieldManager);
    }

    /** The fields of all blocks, in order, as the field handlers take them. */
    public List<LayoutFieldManager> getBlocks() {
        return mFields;
    }

    public List<LayoutFieldManager> getFields() {
        return mFields;
    }

    /** True when a field's view shows. */
    public boolean hasVisibleChild() {
        for (LayoutFieldManager field : mFields) {
            final View view = field.getViewType().getView();
            // A null view counts as hidden. Only the field view's own visibility is checked, not
            // that of its block or the container.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Blocks or unblocks the fields while a request of the form runs. */
    public void setLayoutFieldViewsDisabledTemporary(boolean disabled) {
        for (LayoutFieldManager field : mFields) {
            field.getViewType().setViewDisabledTemporary(disabled);
        }
    }

    /** Removes all blocks and their fields. */
    public void clear() {
        // Only the block views this manager added are removed; other children of the container
        // stay.
        for (LayoutBlock block : mBlocks) {
            mContainer.removeView(block.getView());
        }
        mBlocks.clear();
        mFields.clear();
    }
}
