/*
 * Binds the views of the activity_campaigns_grid_2 layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up nine required child views by id
 * and passes them, with the root, to the private constructor. bind can also be called directly on
 * a tree inflated elsewhere. Every field is final, so an instance refers to exactly one view tree,
 * whose root getRoot returns. If a required child is absent, no instance is made and a
 * NullPointerException names the missing id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsGrid2Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to RelativeLayout, so a tree with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView campaignGv;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderTop;

  @NonNull
  public final LinearLayout conMainLoyaltyButtonBottom;

  @NonNull
  public final Button conMainLoyaltyButtonLoyCampaignsBottom;

  @NonNull
  public final Button conMainLoyaltyButtonVouchersBottom;

  @NonNull
  public final SwipeRefreshLayout conSwiperefresh;

  @NonNull
  public final TextView emptyConGrid;

  @NonNull
  public final Toolbar toolbarGrid;

  private ActivityCampaignsGrid2Binding(@NonNull RelativeLayout rootView,
      @NonNull GridView campaignGv, @NonNull RelativeLayout conMainBannerPlaceholderBottom,
      @NonNull RelativeLayout conMainBannerPlaceholderTop,
      @NonNull LinearLayout conMainLoyaltyButtonBottom,
      @NonNull Button conMainLoyaltyButtonLoyCampaignsBottom,
      @NonNull Button conMainLoyaltyButtonVouchersBottom,
      @NonNull SwipeRefreshLayout conSwiperefresh, @NonNull TextView emptyConGrid,
      @NonNull Toolbar toolbarGrid) {
    this.rootView = rootView;
    this.campaignGv = campaignGv;
    this.conMainBannerPlaceholderBottom = conMainBannerPlaceholderBottom;
    this.conMainBannerPlaceholderTop = conMainBannerPlaceholderTop;
    this.conMainLoyaltyButtonBottom = conMainLoyaltyButtonBottom;
    this.conMainLoyaltyButtonLoyCampaignsBottom = conMainLoyaltyButtonLoyCampaignsBottom;
    this.conMainLoyaltyButtonVouchersBottom = conMainLoyaltyButtonVouchersBottom;
    this.conSwiperefresh = conSwiperefresh;
    this.emptyConGrid = emptyConGrid;
    this.toolbarGrid = toolbarGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must itself place getRoot() in
    // a window or hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching stays false here and is done by the addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.activity_campaigns_grid_2, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGrid2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call with id
    // set to that view's id; the return inside is reached only when all nine lookups succeed.
    missingId: {
      // Lookups run in field order and stop at the first miss; if both con_swiperefresh and
      // toolbar_grid are absent, the exception names con_swiperefresh because it is checked first.
      GridView campaignGv = ViewBindings.findChildViewById(rootView, R.id.campaign_gv);
      if (campaignGv == null) {
        id = R.id.campaign_gv;
        break missingId;
      }
      RelativeLayout conMainBannerPlaceholderBottom = ViewBindings.findChildViewById(rootView, R.id.con_main_banner_placeholder_bottom);
      if (conMainBannerPlaceholderBottom == null) {
        id = R.id.con_main_banner_placeholder_bottom;
        break missingId;
      }
      RelativeLayout conMainBannerPlaceholderTop = ViewBindings.findChildViewById(rootView, R.id.con_main_banner_placeholder_top);
      if (conMainBannerPlaceholderTop == null) {
        id = R.id.con_main_banner_placeholder_top;
        break missingId;
      }
      LinearLayout conMainLoyaltyButtonBottom = ViewBindings.findChildViewById(rootView, R.id.con_main_loyalty_button_bottom);
      if (conMainLoyaltyButtonBottom == null) {
        id = R.id.con_main_loyalty_button_bottom;
        break missingId;
      }
      Button conMainLoyaltyButtonLoyCampaignsBottom = ViewBindings.findChildViewById(rootView, R.id.con_main_loyalty_button_loy_campaigns_bottom);
      if (conMainLoyaltyButtonLoyCampaignsBottom == null) {
        id = R.id.con_main_loyalty_button_loy_campaigns_bottom;
        break missingId;
      }
      Button conMainLoyaltyButtonVouchersBottom = ViewBindings.findChildViewById(rootView, R.id.con_main_loyalty_button_vouchers_bottom);
      if (conMainLoyaltyButtonVouchersBottom == null) {
        id = R.id.con_main_loyalty_button_vouchers_bottom;
        break missingId;
      }
      SwipeRefreshLayout conSwiperefresh = ViewBindings.findChildViewById(rootView, R.id.con_swiperefresh);
      if (conSwiperefresh == null) {
        id = R.id.con_swiperefresh;
        break missingId;
      }
      TextView emptyConGrid = ViewBindings.findChildViewById(rootView, R.id.empty_con_grid);
      if (emptyConGrid == null) {
        id = R.id.empty_con_grid;
        break missingId;
      }
      Toolbar toolbarGrid = ViewBindings.findChildViewById(rootView, R.id.toolbar_grid);
      if (toolbarGrid == null) {
        id = R.id.toolbar_grid;
        break missingId;
      }
      // The views were found under rootView, and this cast requires the layout root itself to be a
      // RelativeLayout.
      return new ActivityCampaignsGrid2Binding((RelativeLayout) rootView, campaignGv,
          conMainBannerPlaceholderBottom, conMainBannerPlaceholderTop, conMainLoyaltyButtonBottom,
          conMainLoyaltyButtonLoyCampaignsBottom, conMainLoyaltyButtonVouchersBottom,
          conSwiperefresh, emptyConGrid, toolbarGrid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/campaign_gv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
