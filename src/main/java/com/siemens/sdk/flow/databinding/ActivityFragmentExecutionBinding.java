/*
 * Binds the activity_fragment_execution layout. It finds an AppBarLayout, a FrameLayout and a
 * Toolbar by id under a RelativeLayout root and keeps them in final fields. inflate builds the
 * tree and delegates to bind. bind checks the three ids in order and throws a NullPointerException
 * naming the first one it cannot find, so no binding exists with a missing view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.siemens.sdk.flow.R;

public final class ActivityFragmentExecutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout capFexAppBarLayout;

  @NonNull
  public final FrameLayout capFexFragment;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFragmentExecutionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout capFexAppBarLayout, @NonNull FrameLayout capFexFragment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.capFexAppBarLayout = capFexAppBarLayout;
    this.capFexFragment = capFexFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters; any attaching is done once by addView
    // below.
    View root = inflater.inflate(R.layout.activity_fragment_execution, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentExecutionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup sets id and breaks out of this block past the constructor call; if both
    // cap_fex_fragment and toolbar are absent, cap_fex_fragment is reported because it is checked
    // first.
    missingId: {
      AppBarLayout capFexAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.cap_fex_appBarLayout);
      if (capFexAppBarLayout == null) {
        id = R.id.cap_fex_appBarLayout;
        break missingId;
      }
      FrameLayout capFexFragment = ViewBindings.findChildViewById(rootView, R.id.cap_fex_fragment);
      if (capFexFragment == null) {
        id = R.id.cap_fex_fragment;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The views are found under rootView, but the root itself must be a RelativeLayout for this
      // cast.
      return new ActivityFragmentExecutionBinding((RelativeLayout) rootView, capFexAppBarLayout,
          capFexFragment, toolbar);
    }
    // getResourceName turns the id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
