/*
 * Binds the campaign list header layout, which has a FrameLayout root and a single required
 * TextView for the title. inflate creates the view and delegates to bind. bind either returns the
 * holder or throws naming the missing id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class CampaignRowLayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHeaderTitle;

  private CampaignRowLayoutHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHeaderTitle) {
    this.rootView = rootView;
    this.campaignHeaderTitle = campaignHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a true attachToParent is handled here by
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to FrameLayout happens only after the title is found, so a missing title is reported
   * before a wrong root class.
   */
  @NonNull
  public static CampaignRowLayoutHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.campaign_header_title;
      TextView campaignHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignHeaderTitle == null) {
        break missingId;
      }

      return new CampaignRowLayoutHeaderBinding((FrameLayout) rootView, campaignHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
