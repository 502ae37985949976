/*
 * Holds typed references to the views of the loyalty_voucher_list_item layout, including a
 * Guideline and a TicketView from the com.vipulasri.ticketview library. The inflate overloads
 * create the view tree and delegate to bind. bind finds each child by id, stops at the first
 * missing one with a named exception, and otherwise builds the instance through the private
 * constructor. The root ConstraintLayout is exposed both by getRoot and by the loyVoucherListCl
 * field, which are the same object.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;
import com.vipulasri.ticketview.TicketView;

public final class LoyaltyVoucherListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView loyVoucherCampaignName;

  @NonNull
  public final TextView loyVoucherDescription;

  @NonNull
  public final TextView loyVoucherDetails;

  @NonNull
  public final ImageView loyVoucherLabelIv;

  @NonNull
  public final ConstraintLayout loyVoucherListCl;

  @NonNull
  public final ConstraintLayout ticketContent;

  @NonNull
  public final TicketView ticketView;

  /**
   * Called only from bind once every lookup is non-null; the argument order must match the call
   * there.
   */
  private LoyaltyVoucherListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView loyVoucherCampaignName,
      @NonNull TextView loyVoucherDescription, @NonNull TextView loyVoucherDetails,
      @NonNull ImageView loyVoucherLabelIv, @NonNull ConstraintLayout loyVoucherListCl,
      @NonNull ConstraintLayout ticketContent, @NonNull TicketView ticketView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.loyVoucherCampaignName = loyVoucherCampaignName;
    this.loyVoucherDescription = loyVoucherDescription;
    this.loyVoucherDetails = loyVoucherDetails;
    this.loyVoucherLabelIv = loyVoucherLabelIv;
    this.loyVoucherListCl = loyVoucherListCl;
    this.ticketContent = ticketContent;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyVoucherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the view is added once by addView. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.loyalty_voucher_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyVoucherListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups run in field order; the first null result leaves this block with id set to that
    // view's id.
    missingId: {
      id = R.id.guideline;
      // The Guideline is a child of the root and must be found like the other views, even though
      // it only positions other views.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loy_voucher_campaign_name;
      TextView loyVoucherCampaignName = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherCampaignName == null) {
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

      id = R.id.loy_voucher_label_iv;
      ImageView loyVoucherLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherLabelIv == null) {
        break missingId;
      }

      // The root itself fills this field by a cast, because findChildViewById does not return the
      // root. A root of another type throws ClassCastException here.
      ConstraintLayout loyVoucherListCl = (ConstraintLayout) rootView;

      id = R.id.ticket_content;
      ConstraintLayout ticketContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketContent == null) {
        break missingId;
      }

      id = R.id.ticketView;
      // The element must be exactly a TicketView or a subclass; otherwise the generic return
      // throws ClassCastException at this assignment.
      TicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      return new LoyaltyVoucherListItemBinding((ConstraintLayout) rootView, guideline,
          loyVoucherCampaignName, loyVoucherDescription, loyVoucherDetails, loyVoucherLabelIv,
          loyVoucherListCl, ticketContent, ticketView);
    }
    // Builds a message such as one ending in ":id/ticket_content" from the id of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
