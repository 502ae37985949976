/*
 * Binds the activity_transport_dashboard_grid_element_2 layout, a RelativeLayout root holding an
 * image and a text view, to typed fields. The inflate overloads inflate and call bind. bind
 * exposes the root itself as tdbButton and finds the two children below it, throwing on the first
 * one missing.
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

public final class ActivityTransportDashboardGridElement2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tdbButton;

  @NonNull
  public final ImageView tdbButtonImage;

  @NonNull
  public final TextView tdbButtonText;

  /**
   * bind passes the same RelativeLayout as both rootView and tdbButton, so getRoot() and tdbButton
   * are one object.
   */
  private ActivityTransportDashboardGridElement2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tdbButton, @NonNull ImageView tdbButtonImage,
      @NonNull TextView tdbButtonText) {
    this.rootView = rootView;
    this.tdbButton = tdbButton;
    this.tdbButtonImage = tdbButtonImage;
    this.tdbButtonText = tdbButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportDashboardGridElement2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns an unattached element, so the caller decides which container gets it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportDashboardGridElement2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the element's RelativeLayout, which bind casts, rather
    // than parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transport_dashboard_grid_element_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportDashboardGridElement2Binding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as tdbButton.
    RelativeLayout tdbButton = (RelativeLayout) rootView;

    // findChildViewById searches only the root's descendants, which is why tdbButton comes from a
    // cast. The cast runs before any lookup, so a non-RelativeLayout root throws
    // ClassCastException first.
    int id;
    missingId: {
      // If both children are missing, tdb_button_image is checked first and is the one reported.
      id = R.id.tdb_button_image;
      ImageView tdbButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (tdbButtonImage == null) {
        break missingId;
      }

      id = R.id.tdb_button_text;
      TextView tdbButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tdbButtonText == null) {
        break missingId;
      }

      return new ActivityTransportDashboardGridElement2Binding((RelativeLayout) rootView, tdbButton,
          tdbButtonImage, tdbButtonText);
    }
    // id holds whichever of the two child IDs failed, and getResourceName turns it into
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
