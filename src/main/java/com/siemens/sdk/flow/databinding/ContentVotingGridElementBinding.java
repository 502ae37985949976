/*
 * Binds one voting grid element, a LinearLayout holding a check box and a radio button, to typed
 * fields. inflate builds the tree from content_voting_grid_element and passes its root to bind.
 * bind looks up both children by id and throws naming the first one missing, so a returned object
 * never holds a null view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ContentVotingGridElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox campaignVotingGridCb;

  @NonNull
  public final RadioButton campaignVotingGridRb;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ContentVotingGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox campaignVotingGridCb, @NonNull RadioButton campaignVotingGridRb) {
    this.rootView = rootView;
    this.campaignVotingGridCb = campaignVotingGridCb;
    this.campaignVotingGridRb = campaignVotingGridRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVotingGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVotingGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; addView below attaches the root when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_voting_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVotingGridElementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.campaign_voting_grid_cb;
      CheckBox campaignVotingGridCb = ViewBindings.findChildViewById(rootView, id);
      if (campaignVotingGridCb == null) {
        break missingId;
      }

      // Only reached once the check box was found; if the radio button is missing, id keeps this
      // value for the message.
      id = R.id.campaign_voting_grid_rb;
      RadioButton campaignVotingGridRb = ViewBindings.findChildViewById(rootView, id);
      if (campaignVotingGridRb == null) {
        break missingId;
      }

      return new ContentVotingGridElementBinding((LinearLayout) rootView, campaignVotingGridCb,
          campaignVotingGridRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
