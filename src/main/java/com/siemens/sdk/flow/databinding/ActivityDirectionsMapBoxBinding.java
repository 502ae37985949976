/*
 * Binds the activity_directions_map_box layout, which has one required child, the directions_text
 * TextView. inflate builds the tree and delegates to bind, which returns a binding holding that
 * view and the RelativeLayout root. If the view is missing, bind throws a NullPointerException
 * naming its id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityDirectionsMapBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView directionsText;

  private ActivityDirectionsMapBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView directionsText) {
    this.rootView = rootView;
    this.directionsText = directionsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectionsMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectionsMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView so it is not
    // done twice.
    View root = inflater.inflate(R.layout.activity_directions_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectionsMapBoxBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early with id set if the lookup fails, so the code after it runs only on
    // failure.
    missingId: {
      TextView directionsText = ViewBindings.findChildViewById(rootView, R.id.directions_text);
      if (directionsText == null) {
        id = R.id.directions_text;
        break missingId;
      }
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityDirectionsMapBoxBinding((RelativeLayout) rootView, directionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
