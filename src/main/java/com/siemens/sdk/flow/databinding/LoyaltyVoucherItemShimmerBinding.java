/*
 * Wraps the loyalty_voucher_item_shimmer layout and exposes only its root ConstraintLayout, with
 * no child views. inflate creates the view and hands it to bind, which does no id lookups and only
 * null-checks and casts the root.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

public final class LoyaltyVoucherItemShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoyaltyVoucherItemShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyVoucherItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_voucher_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyVoucherItemShimmerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only check. A null root fails here with the
    // message "rootView", and a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoyaltyVoucherItemShimmerBinding((ConstraintLayout) rootView);
  }
}
