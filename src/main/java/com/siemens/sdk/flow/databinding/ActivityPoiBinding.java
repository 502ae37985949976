/*
 * Binds the activity_poi layout, whose ConstraintLayout root holds a FragmentContainerView with
 * the ID title_fragment. The inflate overloads inflate and then hand the root to bind. bind
 * exposes the root twice, as the root view and as activityCl, and finds title_fragment among its
 * descendants.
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

public final class ActivityPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCl;

  @NonNull
  public final FragmentContainerView titleFragment;

  /**
   * rootView and activityCl are passed the same object by bind.
   */
  private ActivityPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCl, @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.activityCl = activityCl;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the ConstraintLayout itself, which bind needs. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiBinding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as activityCl.
    ConstraintLayout activityCl = (ConstraintLayout) rootView;

    // findChildViewById searches only below rootView, so it could not match the root. That is why
    // activityCl is taken by cast rather than looked up. Because the cast runs first, a root that
    // is not a ConstraintLayout throws ClassCastException before title_fragment is checked.
    int id;
    missingId: {
      id = R.id.title_fragment;
      FragmentContainerView titleFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      return new ActivityPoiBinding((ConstraintLayout) rootView, activityCl, titleFragment);
    }
    // Reached only when title_fragment is absent, so id still holds that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
