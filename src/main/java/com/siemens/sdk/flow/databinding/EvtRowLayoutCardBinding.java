/*
 * Binds the card variant of the event row, a FrameLayout with five text views, two images, one
 * plain View and a LinearLayout, to typed fields. inflate builds the tree from evt_row_layout_card
 * and passes its root to bind, which checks the same nine ids in the same order as
 * EvtRowLayoutBinding. So any FrameLayout root holding those ids binds through either class; only
 * inflate ties this one to the card layout. The first missing id aborts with a
 * NullPointerException naming it.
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

public final class EvtRowLayoutCardBinding implements ViewBinding {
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
   * Typed as a plain View, so this id may belong to any kind of view.
   */
  @NonNull
  public final View capLine;

  @NonNull
  public final LinearLayout capRowLl;

  @NonNull
  public final TextView capTextList;

  @NonNull
  public final TextView capTitleList;

  @NonNull
  public final ImageView conTypeIv;

  /**
   * Private; only bind calls it, once none of the nine views is null.
   */
  private EvtRowLayoutCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView capActiveTv, @NonNull TextView capActiveTvTop,
      @NonNull TextView capActiveTvTopDistance, @NonNull ImageView capImageList,
      @NonNull View capLine, @NonNull LinearLayout capRowLl, @NonNull TextView capTextList,
      @NonNull TextView capTitleList, @NonNull ImageView conTypeIv) {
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

  @NonNull
  public static EvtRowLayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvtRowLayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card root, not the parent, is returned. addView below
    // attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.evt_row_layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvtRowLayoutCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: the earliest in
      // this sequence wins.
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

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new EvtRowLayoutCardBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    // Example: with con_type_iv as the only missing id, all eight earlier lookups succeed and the
    // message names con_type_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
