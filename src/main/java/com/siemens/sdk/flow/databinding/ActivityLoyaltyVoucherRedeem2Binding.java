/*
 * Binds the views of the activity_loyalty_voucher_redeem2 layout, a RelativeLayout holding a
 * button, two image views and three text views, to typed final fields. Both inflate overloads end
 * in bind, and bind can also be called on a view that has already been inflated. bind looks up
 * each child once, so later field access needs no search. A missing child stops binding with a
 * NullPointerException that names it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityLoyaltyVoucherRedeem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loyVredeemButton;

  @NonNull
  public final ImageView loyVredeemCodeIv;

  @NonNull
  public final TextView loyVredeemCodeTv;

  @NonNull
  public final TextView loyVredeemDescriptionTv;

  @NonNull
  public final ImageView loyVredeemIv;

  @NonNull
  public final TextView loyVredeemNoteTv;

  /**
   * Private, so instances come only from bind, after every view has been found and checked for
   * null.
   */
  private ActivityLoyaltyVoucherRedeem2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button loyVredeemButton, @NonNull ImageView loyVredeemCodeIv,
      @NonNull TextView loyVredeemCodeTv, @NonNull TextView loyVredeemDescriptionTv,
      @NonNull ImageView loyVredeemIv, @NonNull TextView loyVredeemNoteTv) {
    this.rootView = rootView;
    this.loyVredeemButton = loyVredeemButton;
    this.loyVredeemCodeIv = loyVredeemCodeIv;
    this.loyVredeemCodeTv = loyVredeemCodeTv;
    this.loyVredeemDescriptionTv = loyVredeemDescriptionTv;
    this.loyVredeemIv = loyVredeemIv;
    this.loyVredeemNoteTv = loyVredeemNoteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached, and LayoutInflater turns none of the root
    // element's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so root is the layout's own
    // root rather than the parent. Passing parent still lets it supply layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loyalty_voucher_redeem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    // Lookups run in field order: if both loy_vredeem_code_iv and loy_vredeem_note_tv are missing,
    // the message names loy_vredeem_code_iv.
    missingId: {
      id = R.id.loy_vredeem_button;
      Button loyVredeemButton = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemButton == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_iv;
      ImageView loyVredeemCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeIv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_tv;
      TextView loyVredeemCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_description_tv;
      TextView loyVredeemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_iv;
      ImageView loyVredeemIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemIv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_note_tv;
      TextView loyVredeemNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemNoteTv == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLoyaltyVoucherRedeem2Binding((RelativeLayout) rootView, loyVredeemButton,
          loyVredeemCodeIv, loyVredeemCodeTv, loyVredeemDescriptionTv, loyVredeemIv,
          loyVredeemNoteTv);
    }
    // getResourceName returns package:type/entry, so the message reads "Missing required view with
    // ID: <package>:id/loy_vredeem_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
