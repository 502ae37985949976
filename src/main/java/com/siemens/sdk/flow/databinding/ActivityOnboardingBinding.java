/*
 * Binds the activity_onboarding layout, a RelativeLayout whose one required child is a ViewPager,
 * to a typed field. The inflate overloads inflate and then call bind. bind locates
 * trm_onboarding_vp or throws a NullPointerException naming it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.siemens.sdk.flow.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager trmOnboardingVp;

  /**
   * Only bind constructs this, so trmOnboardingVp is always a found view.
   */
  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager trmOnboardingVp) {
    this.rootView = rootView;
    this.trmOnboardingVp = trmOnboardingVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's own root, which bind casts. parent
    // is used for layout params and, if requested, is attached to afterwards.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.trm_onboarding_vp;
      ViewPager trmOnboardingVp = ViewBindings.findChildViewById(rootView, id);
      if (trmOnboardingVp == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, trmOnboardingVp);
    }
    // Only trm_onboarding_vp is looked up, so this branch always reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
