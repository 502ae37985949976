/*
 * Binds the activity_con_map_box layout: a radio group, a filter button and its LinearLayout
 * container, and three toggle buttons, all found by id under a RelativeLayout root. inflate builds
 * the tree and delegates to bind, which checks the six views in field order and builds the binding
 * only if every one is present. Otherwise it throws a NullPointerException naming the first
 * missing id, so no partly filled binding is ever returned.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityConMapBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup conMapsButtonRg;

  @NonNull
  public final Button conMapsFilterButton;

  @NonNull
  public final LinearLayout conMapsFilterButtonLl;

  @NonNull
  public final ToggleButton conMapsTb1;

  @NonNull
  public final ToggleButton conMapsTb2;

  @NonNull
  public final ToggleButton conMapsTb3;

  private ActivityConMapBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup conMapsButtonRg, @NonNull Button conMapsFilterButton,
      @NonNull LinearLayout conMapsFilterButtonLl, @NonNull ToggleButton conMapsTb1,
      @NonNull ToggleButton conMapsTb2, @NonNull ToggleButton conMapsTb3) {
    this.rootView = rootView;
    this.conMapsButtonRg = conMapsButtonRg;
    this.conMapsFilterButton = conMapsFilterButton;
    this.conMapsFilterButtonLl = conMapsFilterButtonLl;
    this.conMapsTb1 = conMapsTb1;
    this.conMapsTb2 = conMapsTb2;
    this.conMapsTb3 = conMapsTb3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the separate addView below does any
    // attaching, once.
    View root = inflater.inflate(R.layout.activity_con_map_box, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConMapBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null sets id and breaks out, skipping the constructor; only the
    // first missing view is reported.
    missingId: {
      RadioGroup conMapsButtonRg = ViewBindings.findChildViewById(rootView, R.id.con_maps_button_rg);
      if (conMapsButtonRg == null) {
        id = R.id.con_maps_button_rg;
        break missingId;
      }
      Button conMapsFilterButton = ViewBindings.findChildViewById(rootView, R.id.con_maps_filter_button);
      if (conMapsFilterButton == null) {
        id = R.id.con_maps_filter_button;
        break missingId;
      }
      LinearLayout conMapsFilterButtonLl = ViewBindings.findChildViewById(rootView, R.id.con_maps_filter_button_ll);
      if (conMapsFilterButtonLl == null) {
        id = R.id.con_maps_filter_button_ll;
        break missingId;
      }
      // The three toggle buttons are checked as separate ids; if only con_maps_tb_3 is absent, the
      // first two lookups succeed and the error names con_maps_tb_3.
      ToggleButton conMapsTb1 = ViewBindings.findChildViewById(rootView, R.id.con_maps_tb_1);
      if (conMapsTb1 == null) {
        id = R.id.con_maps_tb_1;
        break missingId;
      }
      ToggleButton conMapsTb2 = ViewBindings.findChildViewById(rootView, R.id.con_maps_tb_2);
      if (conMapsTb2 == null) {
        id = R.id.con_maps_tb_2;
        break missingId;
      }
      ToggleButton conMapsTb3 = ViewBindings.findChildViewById(rootView, R.id.con_maps_tb_3);
      if (conMapsTb3 == null) {
        id = R.id.con_maps_tb_3;
        break missingId;
      }
      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ActivityConMapBoxBinding((RelativeLayout) rootView, conMapsButtonRg,
          conMapsFilterButton, conMapsFilterButtonLl, conMapsTb1, conMapsTb2, conMapsTb3);
    }
    // The id is turned into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
