/*
 * Binds the compact campaign row layout into a holder of eleven typed, non-null child views plus
 * its FrameLayout root. The shape matches the full row binding, except that the last image slot is
 * con_type_iv rather than con_cancel_iv. The inflate overloads create the view and hand it to
 * bind, which resolves each id under the root. bind either returns the finished holder or throws
 * with the name of the first id it failed to find.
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

public final class CampaignRowLayoutCompactBinding implements ViewBinding {
  /**
   * Returned by getRoot; its FrameLayout type comes from the cast performed in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campaignAudioIv;

  @NonNull
  public final ImageView campaignImageList;

  /**
   * Only View is required here, so the divider may be any view class with this id.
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

  /**
   * Filled from con_type_iv, the one child id that differs from the full campaign row.
   */
  @NonNull
  public final ImageView conTypeIv;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private CampaignRowLayoutCompactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView campaignAudioIv, @NonNull ImageView campaignImageList,
      @NonNull View campaignLine, @NonNull ImageView campaignShopIv,
      @NonNull TextView campaignTextList, @NonNull TextView campaignTitleList,
      @NonNull ImageView campaignTtsIv, @NonNull ImageView campaignWebIv,
      @NonNull ImageView campaignYtIv, @NonNull ImageView conTypeIv,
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
    this.conTypeIv = conTypeIv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root has no parent-derived layout params and
   * is not attached anywhere.
   */
  @NonNull
  public static CampaignRowLayoutCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches (its third argument is always false), so the parent serves only
   * for layout params. When attachToParent is true, addView attaches the root before binding, and
   * a null parent then fails there with NullPointerException. A missing child makes bind throw
   * with the view already added.
   */
  @NonNull
  public static CampaignRowLayoutCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_row_layout_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all eleven ids, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static CampaignRowLayoutCompactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The break carries no value, so id is left set to the child that failed. The checks run in a
    // fixed order: if both con_type_iv and linearLayout are missing, the error names con_type_iv
    // because it is looked up first.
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

      id = R.id.con_type_iv;
      ImageView conTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (conTypeIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block, so the FrameLayout cast is the last thing
      // that can fail.
      return new CampaignRowLayoutCompactBinding((FrameLayout) rootView, campaignAudioIv,
          campaignImageList, campaignLine, campaignShopIv, campaignTextList, campaignTitleList,
          campaignTtsIv, campaignWebIv, campaignYtIv, conTypeIv, linearLayout);
    }
    // The name comes back as package:type/entry, so the message shows an entry such as
    // id/con_type_iv rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
