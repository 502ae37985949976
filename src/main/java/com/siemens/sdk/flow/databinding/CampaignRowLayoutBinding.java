/*
 * Wraps one inflated campaign row so callers get typed, non-null handles to its eleven named
 * children and its FrameLayout root. Both inflate overloads end in bind. bind finds every child by
 * id under the root, then either builds the holder or throws naming the first id it could not
 * find. After construction the holder never changes, and callers read its public fields to fill in
 * the row.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class CampaignRowLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed FrameLayout because bind casts the bound view to
   * that class before passing it in.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campaignAudioIv;

  @NonNull
  public final ImageView campaignImageList;

  /**
   * Declared as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View campaignLine;

  @NonNull
  public final ImageView campaignShopIv;

  @NonNull
  public final TextView campaignTextList;

  @NonNull
  public final TextView campaignTitleList;

  @NonNull
  public final ImageView campaignTtsIv;

  @NonNull
  public final ImageView campaignWebIv;

  @NonNull
  public final ImageView campaignYtIv;

  @NonNull
  public final ImageView conCancelIv;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so bind is the only way to get an instance, and its checks guarantee every field here
   * is non-null.
   */
  private CampaignRowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView campaignAudioIv, @NonNull ImageView campaignImageList,
      @NonNull View campaignLine, @NonNull ImageView campaignShopIv,
      @NonNull TextView campaignTextList, @NonNull TextView campaignTitleList,
      @NonNull ImageView campaignTtsIv, @NonNull ImageView campaignWebIv,
      @NonNull ImageView campaignYtIv, @NonNull ImageView conCancelIv,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.campaignAudioIv = campaignAudioIv;
    this.campaignImageList = campaignImageList;
    this.campaignLine = campaignLine;
    this.campaignShopIv = campaignShopIv;
    this.campaignTextList = campaignTextList;
    this.campaignTitleList = campaignTitleList;
    this.campaignTtsIv = campaignTtsIv;
    this.campaignWebIv = campaignWebIv;
    this.campaignYtIv = campaignYtIv;
    this.conCancelIv = conCancelIv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; suited to callers
   * that add the view themselves.
   */
  @NonNull
  public static CampaignRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params are built for that
   * container. Attaching is always deferred (false) and done here by addView when attachToParent
   * is true. A null parent with attachToParent true throws NullPointerException at addView before
   * bind runs. If bind then throws, the view is already attached.
   */
  @NonNull
  public static CampaignRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a FrameLayout containing all eleven ids; any other root class fails
   * with ClassCastException at the constructor call.
   */
  @NonNull
  public static CampaignRowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that child's id,
    // which the code after the block reports. For example, if campaign_line and linearLayout are
    // both absent, the checks stop at campaign_line, and only that name appears in the message.
    missingId: {
      id = R.id.campaign_audio_iv;
      ImageView campaignAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignAudioIv == null) {
        break missingId;
      }

      id = R.id.campaign_image_list;
      ImageView campaignImageList = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageList == null) {
        break missingId;
      }

      id = R.id.campaign_line;
      View campaignLine = ViewBindings.findChildViewById(rootView, id);
      if (campaignLine == null) {
        break missingId;
      }

      id = R.id.campaign_shop_iv;
      ImageView campaignShopIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignShopIv == null) {
        break missingId;
      }

      id = R.id.campaign_text_list;
      TextView campaignTextList = ViewBindings.findChildViewById(rootView, id);
      if (campaignTextList == null) {
        break missingId;
      }

      id = R.id.campaign_title_list;
      TextView campaignTitleList = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleList == null) {
        break missingId;
      }

      id = R.id.campaign_tts_iv;
      ImageView campaignTtsIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignTtsIv == null) {
        break missingId;
      }

      id = R.id.campaign_web_iv;
      ImageView campaignWebIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignWebIv == null) {
        break missingId;
      }

      id = R.id.campaign_yt_iv;
      ImageView campaignYtIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignYtIv == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so a missing child is always reported
      // before a wrong root class could be.
      return new CampaignRowLayoutBinding((FrameLayout) rootView, campaignAudioIv,
          campaignImageList, campaignLine, campaignShopIv, campaignTextList, campaignTitleList,
          campaignTtsIv, campaignWebIv, campaignYtIv, conCancelIv, linearLayout);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/campaign_audio_iv after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
