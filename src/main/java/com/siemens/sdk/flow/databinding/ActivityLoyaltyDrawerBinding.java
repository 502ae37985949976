/*
 * Turns the loyalty drawer layout into a holder for its DrawerLayout root, exposed both by getRoot
 * and by the loyaltyDrawerLayout field. No child views are looked up, so bind fails only on a null
 * root or a root that is not a DrawerLayout.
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

public final class ActivityLoyaltyDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout loyaltyDrawerLayout;

  private ActivityLoyaltyDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout loyaltyDrawerLayout) {
    this.rootView = rootView;
    this.loyaltyDrawerLayout = loyaltyDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loyalty_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyDrawerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is some other view type.
    DrawerLayout loyaltyDrawerLayout = (DrawerLayout) rootView;

    return new ActivityLoyaltyDrawerBinding((DrawerLayout) rootView, loyaltyDrawerLayout);
  }
}
