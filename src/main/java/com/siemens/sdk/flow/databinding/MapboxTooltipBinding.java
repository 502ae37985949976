/*
 * Holds typed references to the tooltip layout's title, text, image and two buttons, under a
 * LinearLayout root. inflate builds the view tree and passes it to bind, which looks up the five
 * children by id. bind throws with the resource name of the first missing child, or else
 * constructs the binding. Because construction happens only after every lookup succeeds, all
 * public fields are non-null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class MapboxTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mapboxTooltipButton;

  @NonNull
  public final ImageView mapboxTooltipImage;

  @NonNull
  public final Button mapboxTooltipInfoButton;

  @NonNull
  public final TextView mapboxTooltipText;

  @NonNull
  public final TextView mapboxTooltipTitle;

  /**
   * Private; bind is the only caller and passes the views in this parameter order.
   */
  private MapboxTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull Button mapboxTooltipButton, @NonNull ImageView mapboxTooltipImage,
      @NonNull Button mapboxTooltipInfoButton, @NonNull TextView mapboxTooltipText,
      @NonNull TextView mapboxTooltipTitle) {
    this.rootView = rootView;
    this.mapboxTooltipButton = mapboxTooltipButton;
    this.mapboxTooltipImage = mapboxTooltipImage;
    this.mapboxTooltipInfoButton = mapboxTooltipInfoButton;
    this.mapboxTooltipText = mapboxTooltipText;
    this.mapboxTooltipTitle = mapboxTooltipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapboxTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView. A null parent
    // with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.mapbox_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapboxTooltipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id naming that view; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.mapbox_tooltip_button;
      // The two Button lookups need elements of exactly Button type or a subclass; any other type
      // throws ClassCastException at the assignment.
      Button mapboxTooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipButton == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_image;
      ImageView mapboxTooltipImage = ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipImage == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_info_button;
      Button mapboxTooltipInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipInfoButton == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_text;
      TextView mapboxTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipText == null) {
        break missingId;
      }

      id = R.id.mapbox_tooltip_title;
      TextView mapboxTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapboxTooltipTitle == null) {
        break missingId;
      }

      // Only the root is cast, to LinearLayout, because findChildViewById searches only below the
      // root.
      return new MapboxTooltipBinding((LinearLayout) rootView, mapboxTooltipButton,
          mapboxTooltipImage, mapboxTooltipInfoButton, mapboxTooltipText, mapboxTooltipTitle);
    }
    // For example, if mapbox_tooltip_info_button is absent, the message ends in
    // ":id/mapbox_tooltip_info_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
