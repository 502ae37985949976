/*
 * Binds one row of the cap list, a FrameLayout root holding nine required children: five text
 * views, two images, a divider View and a LinearLayout. Both inflate overloads inflate the row
 * layout and pass it to bind. bind resolves each id under the root in a fixed order, then builds
 * the holder or throws naming the first missing id. All fields are final and non-null, so callers
 * can fill in the row without null checks.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class CapRowLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView capActiveTv;

  @NonNull
  public final TextView capActiveTvTop;

  @NonNull
  public final TextView capActiveTvTopDistance;

  @NonNull
  public final ImageView capImageList;

  /**
   * Declared as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View capLine;

  /**
   * Typed LinearLayout, so a view with this id of another class fails the generic lookup's
   * assignment with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final LinearLayout capRowLl;

  @NonNull
  public final TextView capTextList;

  @NonNull
  public final TextView capTitleList;

  @NonNull
  public final ImageView conTypeIv;

  /**
   * Private, so every instance comes from bind with all nine children already checked non-null.
   */
  private CapRowLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView capActiveTv,
      @NonNull TextView capActiveTvTop, @NonNull TextView capActiveTvTopDistance,
      @NonNull ImageView capImageList, @NonNull View capLine, @NonNull LinearLayout capRowLl,
      @NonNull TextView capTextList, @NonNull TextView capTitleList,
      @NonNull ImageView conTypeIv) {
    this.rootView = rootView;
    this.capActiveTv = capActiveTv;
    this.capActiveTvTop = capActiveTvTop;
    this.capActiveTvTopDistance = capActiveTvTopDistance;
    this.capImageList = capImageList;
    this.capLine = capLine;
    this.capRowLl = capRowLl;
    this.capTextList = capTextList;
    this.capTitleList = capTitleList;
    this.conTypeIv = conTypeIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflated row has no container layout params and is not attached.
   */
  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never done by the inflater; when attachToParent is true, addView does it here and
   * needs a non-null parent. If bind then fails, the row remains attached to parent.
   */
  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cap_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; any other root class fails with ClassCastException at
   * construction, after all lookups pass.
   */
  @NonNull
  public static CapRowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id keeps the last id tried, so after a break it names the child that was absent. For
    // example, if cap_active_tv_top and con_type_iv are both missing, only cap_active_tv_top is
    // reported, because it comes earlier in the sequence.
    missingId: {
      id = R.id.cap_active_tv;
      TextView capActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (capActiveTv == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top;
      TextView capActiveTvTop = ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTop == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top_distance;
      TextView capActiveTvTopDistance = ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTopDistance == null) {
        break missingId;
      }

      id = R.id.cap_image_list;
      ImageView capImageList = ViewBindings.findChildViewById(rootView, id);
      if (capImageList == null) {
        break missingId;
      }

      id = R.id.cap_line;
      View capLine = ViewBindings.findChildViewById(rootView, id);
      if (capLine == null) {
        break missingId;
      }

      id = R.id.cap_row_ll;
      LinearLayout capRowLl = ViewBindings.findChildViewById(rootView, id);
      if (capRowLl == null) {
        break missingId;
      }

      id = R.id.cap_text_list;
      TextView capTextList = ViewBindings.findChildViewById(rootView, id);
      if (capTextList == null) {
        break missingId;
      }

      id = R.id.cap_title_list;
      TextView capTitleList = ViewBindings.findChildViewById(rootView, id);
      if (capTitleList == null) {
        break missingId;
      }

      id = R.id.con_type_iv;
      ImageView conTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (conTypeIv == null) {
        break missingId;
      }

      return new CapRowLayoutBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    // getResourceName gives package:type/entry, for example ending in id/cap_line, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
