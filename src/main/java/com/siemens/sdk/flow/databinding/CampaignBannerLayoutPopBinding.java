/*
 * Holds the views of the campaign_banner_layout_pop layout: a RelativeLayout root with three
 * ImageViews, a nested RelativeLayout and two AppCompatTextViews. inflate creates the tree and
 * defers to bind, which finds the six children by id one after another and builds the binding only
 * after the last is found. A missing child ends bind with a NullPointerException that names it, so
 * callers never receive a partly filled binding.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class CampaignBannerLayoutPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final RelativeLayout campaignRlBanner;

  @NonNull
  public final AppCompatTextView campaignTextBanner;

  @NonNull
  public final AppCompatTextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  /**
   * Bound from R.id.con_dismiss_iv, the last id that bind checks.
   */
  @NonNull
  public final ImageView conDismissIv;

  private CampaignBannerLayoutPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageBanner, @NonNull RelativeLayout campaignRlBanner,
      @NonNull AppCompatTextView campaignTextBanner,
      @NonNull AppCompatTextView campaignTitleBanner, @NonNull ImageView conCancelIv,
      @NonNull ImageView conDismissIv) {
    this.rootView = rootView;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignRlBanner = campaignRlBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
    this.conDismissIv = conDismissIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater: parent only informs the layout params and addView
    // does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.campaign_banner_layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_rl_banner;
      RelativeLayout campaignRlBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignRlBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      AppCompatTextView campaignTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      AppCompatTextView campaignTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      // Checked last: if both con_cancel_iv and con_dismiss_iv are absent, the break at
      // con_cancel_iv fires first and the message names that one.
      id = R.id.con_dismiss_iv;
      ImageView conDismissIv = ViewBindings.findChildViewById(rootView, id);
      if (conDismissIv == null) {
        break missingId;
      }

      // Constructing only after all six lookups keeps every field non-null; the cast throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new CampaignBannerLayoutPopBinding((RelativeLayout) rootView, campaignImageBanner,
          campaignRlBanner, campaignTextBanner, campaignTitleBanner, conCancelIv, conDismissIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
