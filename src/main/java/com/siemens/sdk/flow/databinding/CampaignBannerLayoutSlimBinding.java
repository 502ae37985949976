/*
 * Holds the views of the campaign_banner_layout_slim layout: a RelativeLayout root containing a
 * LinearLayout, two ImageViews and two AppCompatTextViews. inflate creates the tree and passes its
 * root to bind. bind looks up the five children by id in order and constructs the binding only if
 * all are found; otherwise it throws a NullPointerException that names the first one missing. The
 * returned object keeps the root private behind getRoot and exposes the children directly.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class CampaignBannerLayoutSlimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout campaignBannerLl;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final AppCompatTextView campaignTextBanner;

  @NonNull
  public final AppCompatTextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  private CampaignBannerLayoutSlimBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout campaignBannerLl, @NonNull ImageView campaignImageBanner,
      @NonNull AppCompatTextView campaignTextBanner,
      @NonNull AppCompatTextView campaignTitleBanner, @NonNull ImageView conCancelIv) {
    this.rootView = rootView;
    this.campaignBannerLl = campaignBannerLl;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutSlimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: parent, when given, just supplies layout params and addView
    // attaches, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.campaign_banner_layout_slim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutSlimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first lookup already sets id; if campaign_banner_ll is absent, bind breaks at once and
      // the message names campaign_banner_ll without trying the other four.
      id = R.id.campaign_banner_ll;
      LinearLayout campaignBannerLl = ViewBindings.findChildViewById(rootView, id);
      if (campaignBannerLl == null) {
        break missingId;
      }

      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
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

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new CampaignBannerLayoutSlimBinding((RelativeLayout) rootView, campaignBannerLl,
          campaignImageBanner, campaignTextBanner, campaignTitleBanner, conCancelIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
