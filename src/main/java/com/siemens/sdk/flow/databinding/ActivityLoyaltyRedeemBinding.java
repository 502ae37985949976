/*
 * Holds typed references for the redeem layout: a ConstraintLayout root and the title_fragment
 * FragmentContainerView. Inflation and binding are split, so a caller with an existing view tree
 * can call bind directly, while inflate creates the tree first and then binds it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityLoyaltyRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only after inflation, so a true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_loyalty_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title_fragment;
      FragmentContainerView titleFragment = ViewBindings.findChildViewById(rootView, id);
      // An absent container exits the labeled block, and control falls to the code after it
      // instead of returning.
      if (titleFragment == null) {
        break missingId;
      }

      return new ActivityLoyaltyRedeemBinding((ConstraintLayout) rootView, titleFragment);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
