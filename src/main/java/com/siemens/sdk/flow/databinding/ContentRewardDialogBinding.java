/*
 * Binds the reward dialog layout, a RelativeLayout holding a button, an image and a text view, to
 * typed fields. Both inflate overloads build the tree and pass its root to bind. bind finds each
 * child by id, and either throws naming the first missing one or returns an object holding all
 * four views.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ContentRewardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button conRewDiaButton;

  @NonNull
  public final ImageView conRewDiaIv;

  @NonNull
  public final TextView conRewDiaTv;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private ContentRewardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button conRewDiaButton, @NonNull ImageView conRewDiaIv,
      @NonNull TextView conRewDiaTv) {
    this.rootView = rootView;
    this.conRewDiaButton = conRewDiaButton;
    this.conRewDiaIv = conRewDiaIv;
    this.conRewDiaTv = conRewDiaTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only lends layout params and the layout's own
    // root is returned. Attaching happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRewardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.con_rew_dia_button;
      Button conRewDiaButton = ViewBindings.findChildViewById(rootView, id);
      if (conRewDiaButton == null) {
        break missingId;
      }

      id = R.id.con_rew_dia_iv;
      ImageView conRewDiaIv = ViewBindings.findChildViewById(rootView, id);
      if (conRewDiaIv == null) {
        break missingId;
      }

      id = R.id.con_rew_dia_tv;
      TextView conRewDiaTv = ViewBindings.findChildViewById(rootView, id);
      if (conRewDiaTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ContentRewardDialogBinding((RelativeLayout) rootView, conRewDiaButton, conRewDiaIv,
          conRewDiaTv);
    }
    // Example: if the button and image are found but the text view is missing, id still holds
    // con_rew_dia_tv, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
