/*
 * Holds typed references to the ten child views of the loyalty_voucher_list_item2 layout, whose
 * root is a CardView. The inflate overloads build the view tree and pass it to bind. bind resolves
 * each child by id, in alphabetical field order, and throws on the first one that is missing. The
 * private constructor is reached only from bind, so every public field is non-null for the life of
 * the binding.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class LoyaltyVoucherListItem2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView loyVoucherCampaignName;

  @NonNull
  public final TextView loyVoucherCode;

  @NonNull
  public final TextView loyVoucherDescription;

  @NonNull
  public final TextView loyVoucherDetails;

  @NonNull
  public final TextView loyVoucherDistance;

  @NonNull
  public final ImageView loyVoucherLabelIv;

  @NonNull
  public final LinearLayout loyVoucherLl;

  @NonNull
  public final RelativeLayout loyVoucherRl;

  @NonNull
  public final TextView loyVoucherStatus;

  @NonNull
  public final TextView loyVoucherValue;

  /**
   * Arguments arrive in the same order as the lookups in bind; the call in bind must list them in
   * this order.
   */
  private LoyaltyVoucherListItem2Binding(@NonNull CardView rootView,
      @NonNull TextView loyVoucherCampaignName, @NonNull TextView loyVoucherCode,
      @NonNull TextView loyVoucherDescription, @NonNull TextView loyVoucherDetails,
      @NonNull TextView loyVoucherDistance, @NonNull ImageView loyVoucherLabelIv,
      @NonNull LinearLayout loyVoucherLl, @NonNull RelativeLayout loyVoucherRl,
      @NonNull TextView loyVoucherStatus, @NonNull TextView loyVoucherValue) {
    this.rootView = rootView;
    this.loyVoucherCampaignName = loyVoucherCampaignName;
    this.loyVoucherCode = loyVoucherCode;
    this.loyVoucherDescription = loyVoucherDescription;
    this.loyVoucherDetails = loyVoucherDetails;
    this.loyVoucherDistance = loyVoucherDistance;
    this.loyVoucherLabelIv = loyVoucherLabelIv;
    this.loyVoucherLl = loyVoucherLl;
    this.loyVoucherRl = loyVoucherRl;
    this.loyVoucherStatus = loyVoucherStatus;
    this.loyVoucherValue = loyVoucherValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyVoucherListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling inflate(inflater, null, false): no parent layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when it is not attached. With attachToParent true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.loyalty_voucher_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyVoucherListItem2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Any missing view breaks out of this block. The id variable still holds the failed id, which
    // the code after the block turns into the message.
    missingId: {
      id = R.id.loy_voucher_campaign_name;
      // The layout element with this id must be a TextView. findChildViewById returns a generic
      // type, so a mismatch shows up as ClassCastException at this assignment, not as null.
      TextView loyVoucherCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherCampaignName == null) {
        break missingId;
      }

      id = R.id.loy_voucher_code;
      TextView loyVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherCode == null) {
        break missingId;
      }

      id = R.id.loy_voucher_description;
      TextView loyVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherDescription == null) {
        break missingId;
      }

      id = R.id.loy_voucher_details;
      TextView loyVoucherDetails = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherDetails == null) {
        break missingId;
      }

      id = R.id.loy_voucher_distance;
      TextView loyVoucherDistance = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherDistance == null) {
        break missingId;
      }

      id = R.id.loy_voucher_label_iv;
      ImageView loyVoucherLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherLabelIv == null) {
        break missingId;
      }

      // The two container lookups expect exactly a LinearLayout and a RelativeLayout. Changing
      // either element's type in the layout requires changing the field type here as well.
      id = R.id.loy_voucher_ll;
      LinearLayout loyVoucherLl = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherLl == null) {
        break missingId;
      }

      id = R.id.loy_voucher_rl;
      RelativeLayout loyVoucherRl = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherRl == null) {
        break missingId;
      }

      id = R.id.loy_voucher_status;
      TextView loyVoucherStatus = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherStatus == null) {
        break missingId;
      }

      id = R.id.loy_voucher_value;
      TextView loyVoucherValue = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherValue == null) {
        break missingId;
      }

      // Only the root is cast to CardView; it is not searched for, because findChildViewById never
      // returns the root view itself.
      return new LoyaltyVoucherListItem2Binding((CardView) rootView, loyVoucherCampaignName,
          loyVoucherCode, loyVoucherDescription, loyVoucherDetails, loyVoucherDistance,
          loyVoucherLabelIv, loyVoucherLl, loyVoucherRl, loyVoucherStatus, loyVoucherValue);
    }
    // The id resolves to a "package:id/name" string. For example, a missing loy_voucher_status
    // produces a message ending in ":id/loy_voucher_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
