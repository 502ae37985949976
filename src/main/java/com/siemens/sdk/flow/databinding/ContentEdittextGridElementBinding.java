/*
 * Binds one grid element for text entry: a LinearLayout root holding a required EditText and a
 * required TextView label. inflate creates the element and passes it to bind. bind checks both
 * ids, then either returns the holder or throws naming the first one missing.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ContentEdittextGridElementBinding implements ViewBinding {
  /**
   * Typed LinearLayout, matching the cast bind applies to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText campaignEdittextGridEt;

  @NonNull
  public final TextView campaignEdittextGridText;

  private ContentEdittextGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText campaignEdittextGridEt, @NonNull TextView campaignEdittextGridText) {
    this.rootView = rootView;
    this.campaignEdittextGridEt = campaignEdittextGridEt;
    this.campaignEdittextGridText = campaignEdittextGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the element gets no container layout params and is not attached.
   */
  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, addView does it, which throws
   * NullPointerException if parent is null. A later bind failure leaves the element attached.
   */
  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_edittext_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at construction throws ClassCastException once
   * both lookups have passed.
   */
  @NonNull
  public static ContentEdittextGridElementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The EditText is checked before the label, so if both are absent the message names
    // campaign_edittext_grid_et.
    missingId: {
      id = R.id.campaign_edittext_grid_et;
      EditText campaignEdittextGridEt = ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridEt == null) {
        break missingId;
      }

      id = R.id.campaign_edittext_grid_text;
      TextView campaignEdittextGridText = ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridText == null) {
        break missingId;
      }

      // Reached only when both children were found non-null.
      return new ContentEdittextGridElementBinding((LinearLayout) rootView, campaignEdittextGridEt,
          campaignEdittextGridText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
