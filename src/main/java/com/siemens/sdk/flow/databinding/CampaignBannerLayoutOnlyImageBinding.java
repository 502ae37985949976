/*
 * Holds the views of the campaign_banner_layout_only_image layout: a RelativeLayout root whose
 * children are two ImageViews, a nested RelativeLayout and two TextViews. inflate creates the tree
 * and bind resolves each child by id, so inflation and binding run as one path. bind returns a
 * binding only when all five children are present. Every field is final, so the references stay
 * fixed for the binding's lifetime.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class CampaignBannerLayoutOnlyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageBanner;

  /**
   * This is separate from the root: the root is the private rootView, while this is the child
   * found under R.id.campaign_rl_banner.
   */
  @NonNull
  public final RelativeLayout campaignRlBanner;

  @NonNull
  public final TextView campaignTextBanner;

  @NonNull
  public final TextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  private CampaignBannerLayoutOnlyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageBanner, @NonNull RelativeLayout campaignRlBanner,
      @NonNull TextView campaignTextBanner, @NonNull TextView campaignTitleBanner,
      @NonNull ImageView conCancelIv) {
    this.rootView = rootView;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignRlBanner = campaignRlBanner;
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
  public static CampaignBannerLayoutOnlyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutOnlyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build fitting layout params
    // without attaching; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.campaign_banner_layout_only_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutOnlyImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the listed order and stop at the first miss; with campaign_rl_banner
      // absent, only the image lookup succeeds and the exception names campaign_rl_banner, even if
      // later views are missing too.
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
      TextView campaignTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      TextView campaignTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      return new CampaignBannerLayoutOnlyImageBinding((RelativeLayout) rootView,
          campaignImageBanner, campaignRlBanner, campaignTextBanner, campaignTitleBanner,
          conCancelIv);
    }
    // getResourceName turns the int id of the missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
