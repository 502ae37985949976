/*
 * Gives typed access to the views of the activity_campaigns layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind fetches 12 children by ID in
 * field order and throws a NullPointerException naming the first absent one. Otherwise it wraps
 * the views in an instance whose fields are all non-null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to RelativeLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires both a ListView under R.id.campaign_lv and a RecyclerView under
   * R.id.campaign_rv, and it fails if either is absent.
   */
  @NonNull
  public final ListView campaignLv;

  @NonNull
  public final RecyclerView campaignRv;

  /**
   * The field has the AndroidX SwipeRefreshLayout type. A different class under R.id.campaign_sr
   * makes the typed lookup throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout campaignSr;

  @NonNull
  public final RelativeLayout conBottomButtonRl;

  @NonNull
  public final Button conFilterButton;

  @NonNull
  public final LinearLayout conFilterButtonLl;

  @NonNull
  public final LinearLayout conMainLoyaltyButtonBottom;

  @NonNull
  public final Button conMainLoyaltyButtonLoyCampaignsBottom;

  @NonNull
  public final Button conMainLoyaltyButtonVouchersBottom;

  @NonNull
  public final Button conSortButton;

  @NonNull
  public final TextView emptyCon;

  /**
   * The view under R.id.toolbar must be the appcompat Toolbar class for the typed lookup to
   * succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order must match bind's constructor call. Four Button parameters share a type,
   * so swapping any two would compile but mis-wire them.
   */
  private ActivityCampaignsBinding(@NonNull RelativeLayout rootView, @NonNull ListView campaignLv,
      @NonNull RecyclerView campaignRv, @NonNull SwipeRefreshLayout campaignSr,
      @NonNull RelativeLayout conBottomButtonRl, @NonNull Button conFilterButton,
      @NonNull LinearLayout conFilterButtonLl, @NonNull LinearLayout conMainLoyaltyButtonBottom,
      @NonNull Button conMainLoyaltyButtonLoyCampaignsBottom,
      @NonNull Button conMainLoyaltyButtonVouchersBottom, @NonNull Button conSortButton,
      @NonNull TextView emptyCon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.campaignLv = campaignLv;
    this.campaignRv = campaignRv;
    this.campaignSr = campaignSr;
    this.conBottomButtonRl = conBottomButtonRl;
    this.conFilterButton = conFilterButton;
    this.conFilterButtonLl = conFilterButtonLl;
    this.conMainLoyaltyButtonBottom = conMainLoyaltyButtonBottom;
    this.conMainLoyaltyButtonLoyCampaignsBottom = conMainLoyaltyButtonLoyCampaignsBottom;
    this.conMainLoyaltyButtonVouchersBottom = conMainLoyaltyButtonVouchersBottom;
    this.conSortButton = conSortButton;
    this.emptyCon = emptyCon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout_ attributes resolve, while attachToRoot stays false. This
    // makes the returned root the inflated RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_campaigns, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // bind runs after addView, so a failing bind leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // As in the other bindings, a break leaves id set to the failed ID and jumps to the throw.
    // Only a complete pass returns.
    missingId: {
      id = R.id.campaign_lv;
      ListView campaignLv = ViewBindings.findChildViewById(rootView, id);
      if (campaignLv == null) {
        break missingId;
      }

      id = R.id.campaign_rv;
      RecyclerView campaignRv = ViewBindings.findChildViewById(rootView, id);
      if (campaignRv == null) {
        break missingId;
      }

      id = R.id.campaign_sr;
      SwipeRefreshLayout campaignSr = ViewBindings.findChildViewById(rootView, id);
      if (campaignSr == null) {
        break missingId;
      }

      id = R.id.con_bottom_button_rl;
      RelativeLayout conBottomButtonRl = ViewBindings.findChildViewById(rootView, id);
      if (conBottomButtonRl == null) {
        break missingId;
      }

      id = R.id.con_filter_button;
      Button conFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (conFilterButton == null) {
        break missingId;
      }

      id = R.id.con_filter_button_ll;
      LinearLayout conFilterButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (conFilterButtonLl == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_bottom;
      LinearLayout conMainLoyaltyButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_loy_campaigns_bottom;
      Button conMainLoyaltyButtonLoyCampaignsBottom = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonLoyCampaignsBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_vouchers_bottom;
      Button conMainLoyaltyButtonVouchersBottom = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonVouchersBottom == null) {
        break missingId;
      }

      id = R.id.con_sort_button;
      Button conSortButton = ViewBindings.findChildViewById(rootView, id);
      if (conSortButton == null) {
        break missingId;
      }

      id = R.id.empty_con;
      TextView emptyCon = ViewBindings.findChildViewById(rootView, id);
      if (emptyCon == null) {
        break missingId;
      }

      // Checks run in field order. If both campaign_lv and toolbar were absent, only campaign_lv
      // would be named.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 12 lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityCampaignsBinding((RelativeLayout) rootView, campaignLv, campaignRv,
          campaignSr, conBottomButtonRl, conFilterButton, conFilterButtonLl,
          conMainLoyaltyButtonBottom, conMainLoyaltyButtonLoyCampaignsBottom,
          conMainLoyaltyButtonVouchersBottom, conSortButton, emptyCon, toolbar);
    }
    // Builds a readable message such as one ending in ":id/empty_con" from the numeric ID of the
    // first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
