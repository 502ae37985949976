/*
 * Binds the activity_campaigns_grid_drawer_2 layout, whose root is itself the only bound view.
 * inflate builds the tree and bind casts its root to DrawerLayout, so rootView and
 * drawerGridLayout are the same object and no child lookup is made.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsGridDrawer2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerGridLayout;

  private ActivityCampaignsGridDrawer2Binding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerGridLayout) {
    this.rootView = rootView;
    this.drawerGridLayout = drawerGridLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsGridDrawer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGridDrawer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaigns_grid_drawer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGridDrawer2Binding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a binding holding nulls would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DrawerLayout throws ClassCastException here.
    DrawerLayout drawerGridLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsGridDrawer2Binding((DrawerLayout) rootView, drawerGridLayout);
  }
}
