/*
 * Binds the activity_campaigns_grid_drawer layout by treating its root as the single bound view.
 * bind casts that root to DrawerLayout and stores the same object as both rootView and
 * drawerGridLayout; inflate only builds the tree and delegates to bind.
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

public final class ActivityCampaignsGridDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerGridLayout;

  private ActivityCampaignsGridDrawerBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityCampaignsGridDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsGridDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching, when asked for, is done by addView so
    // it happens once.
    View root = inflater.inflate(R.layout.activity_campaigns_grid_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsGridDrawerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a binding that holds null from being
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself must be a DrawerLayout, or this cast throws ClassCastException.
    DrawerLayout drawerGridLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsGridDrawerBinding((DrawerLayout) rootView, drawerGridLayout);
  }
}
