/*
 * Binds a product item layout, a RelativeLayout holding five text views and a LinearLayout, to
 * typed fields. inflate builds the tree from evt_flex_item and hands its root to bind, which
 * resolves the six children in declared order. The first id not found ends the search, and its
 * resource name is put into a NullPointerException. When all six resolve, the returned object
 * holds each of them in final fields that never change.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class EvtFlexItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView capProductItemDescriptionTv;

  /**
   * Typed as TextView, so the view with this id must be a TextView or a subclass; any other type
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView capProductItemDiscountMarginV;

  @NonNull
  public final TextView capProductItemDiscountTv;

  @NonNull
  public final TextView capProductItemNameTv;

  @NonNull
  public final TextView capProductItemPriceTv;

  @NonNull
  public final LinearLayout capProductItemTextLl;

  /**
   * Private; reached only from bind once all six lookups have returned non-null.
   */
  private EvtFlexItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView capProductItemDescriptionTv,
      @NonNull TextView capProductItemDiscountMarginV, @NonNull TextView capProductItemDiscountTv,
      @NonNull TextView capProductItemNameTv, @NonNull TextView capProductItemPriceTv,
      @NonNull LinearLayout capProductItemTextLl) {
    this.rootView = rootView;
    this.capProductItemDescriptionTv = capProductItemDescriptionTv;
    this.capProductItemDiscountMarginV = capProductItemDiscountMarginV;
    this.capProductItemDiscountTv = capProductItemDiscountTv;
    this.capProductItemNameTv = capProductItemNameTv;
    this.capProductItemPriceTv = capProductItemPriceTv;
    this.capProductItemTextLl = capProductItemTextLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvtFlexItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvtFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only supplies layout params. Attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.evt_flex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvtFlexItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cap_product_item_description_tv;
      TextView capProductItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (capProductItemDescriptionTv == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so after any break id names the view that
      // failed.
      id = R.id.cap_product_item_discount_margin_v;
      TextView capProductItemDiscountMarginV = ViewBindings.findChildViewById(rootView, id);
      if (capProductItemDiscountMarginV == null) {
        break missingId;
      }

      id = R.id.cap_product_item_discount_tv;
      TextView capProductItemDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (capProductItemDiscountTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_name_tv;
      TextView capProductItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (capProductItemNameTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_price_tv;
      TextView capProductItemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (capProductItemPriceTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_text_ll;
      LinearLayout capProductItemTextLl = ViewBindings.findChildViewById(rootView, id);
      if (capProductItemTextLl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EvtFlexItemBinding((RelativeLayout) rootView, capProductItemDescriptionTv,
          capProductItemDiscountMarginV, capProductItemDiscountTv, capProductItemNameTv,
          capProductItemPriceTv, capProductItemTextLl);
    }
    // Example: if the name and price views are both missing, the lookup stops at
    // cap_product_item_name_tv. Only that name appears in the message, and the price view is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
