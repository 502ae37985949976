/*
 * Binds the activity_campaigns_grid layout: inflate builds the tree and passes its root to bind,
 * which finds five required child views by id and stores them with the root in final fields. It
 * holds fewer views than the grid 2 binding but follows the same steps, and it fails the same way,
 * with a NullPointerException naming the first id that cannot be found.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView campaignGv;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout conMainBannerPlaceholderTop;

  @NonNull
  public final TextView emptyConGrid;

  @NonNull
  public final Toolbar toolbarGrid;

  private ActivityCampaignsGridBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView campaignGv, @NonNull RelativeLayout conMainBannerPlaceholderBottom,
      @NonNull RelativeLayout conMainBannerPlaceholderTop, @NonNull TextView emptyConGrid,
      @NonNull Toolbar toolbarGrid) {
    this.rootView = rootView;
    this.campaignGv = campaignGv;
    this.conMainBannerPlaceholderBottom = conMainBannerPlaceholderBottom;
    this.conMainBannerPlaceholderTop = conMainBannerPlaceholderTop;
    this.emptyConGrid = emptyConGrid;
    this.toolbarGrid = toolbarGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is done separately below
    // so it happens once.
    View root = inflater.inflate(R.layout.activity_campaigns_grid, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGridBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set, skipping the constructor; falling
    // through past the block always means a view was missing.
    missingId: {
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
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityCampaignsGridBinding((RelativeLayout) rootView, campaignGv,
          conMainBannerPlaceholderBottom, conMainBannerPlaceholderTop, emptyConGrid, toolbarGrid);
    }
    // The id is converted to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
