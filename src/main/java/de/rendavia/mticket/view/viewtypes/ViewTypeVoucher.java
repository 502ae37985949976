/*
 * Provides an "add" button form field that opens the voucher entry screen. A click clears focus
 * and creates a ProductVoucherFragment marked with origin "direct". The block's fragment becomes
 * its target under request code 10, and the transaction runs through the EOS fragment manager. A
 * non-empty value is appended to the request block's array as a {"code": value} object. updateView
 * does nothing, so the button never shows the value.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderButton;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ViewTypeVoucher extends ViewType {
    private static final String TAG = ViewTypeVoucher.class.getSimpleName();
    private static final String KEY_VOUCHER_CODE = "code";
    /**
     * The request code handed to the target fragment so the voucher result can be matched to this
     * request.
     */
    private static final int REQUEST_VOUCHER = 10;

    public ViewTypeVoucher(LayoutFieldManager lfManager) {
        super(lfManager);
    }

    @Override
    public void onViewClick(EosUiViewHolder viewHolder) {
        // Clearing focus first lets focused inputs commit pending text. For example, ViewTypeText
        // stores its value on focus loss.
        View currentFocus = getLayoutFieldManager().getBlock().getFragment().getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        ProductVoucherFragment productVoucherFragment = new ProductVoucherFragment();
        productVoucherFragment.initArguments().putString("origin", "direct");
        productVoucherFragment.setTargetFragment(getLayoutFieldManager().getBlock().getFragment(), REQUEST_VOUCHER);
        getLayoutFieldManager().getBlock().getFragment().getEosFragmentManager()
                .performFragmentTransaction(productVoucherFragment, "ProductVoucherFragment");
    }

    @Override
    public void updateView(@NonNull EosUiViewHolder viewHolder, String value, int position) {
    }

    @Override
    public void putJsonValue(JsonObject jsonObjectParent, boolean isPreview, boolean isCartOrder) {
        // A null or empty value adds nothing. The value "ABC" appends {"code": "ABC"} to the array
        // for this field's request block.
        if (getValue() != null && getValue().length() > 0) {
            JsonArray jsonArray = ViewType.getRequestBlockArray(jsonObjectParent, getModel().getRequestBlock());
            JsonObject jsonValueObject = new JsonObject();
            jsonValueObject.addProperty(KEY_VOUCHER_CODE, getValue());
            jsonArray.add(jsonValueObject);
        }
    }

    @Override
    public EosUiViewHolderButton onCreateView(LayoutInflater inflater, BaseLayoutField field) {
        EosUiButton view = new EosUiButton(getContext(), null, R.attr.eosUiButtonAddStyle);
        // FrameLayout.LayoutParams is used through its MarginLayoutParams type so that margins can
        // be set.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] attrsMarginHorizontal = new int[]{R.attr.eosUiDimListItemMarginHorizontal};
        int[] attrsMarginVertical = new int[]{R.attr.eosUiDimListItemMarginVertical};

        TypedValue typedValue = new TypedValue();
        // Reads the horizontal and vertical list-item margins from the theme, recycling each
        // TypedArray before the next read. An undefined attribute yields -1.
        TypedArray typedArray = getContext().obtainStyledAttributes(typedValue.data, attrsMarginHorizontal);
        int horizontalMargin = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
        typedArray = getContext().obtainStyledAttributes(typedValue.data, attrsMarginVertical);
        int verticalMargin = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();

        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        view.setLayoutParams(layoutParams);
        EosUiViewHolderButton viewHolder = new EosUiViewHolderButton(view);
        viewHolder.setHeadlineText(field.getLabel());
        // Registers this view type as the button's click handler.
        viewHolder.setOnClickListener(this);
        return viewHolder;
    }
}
