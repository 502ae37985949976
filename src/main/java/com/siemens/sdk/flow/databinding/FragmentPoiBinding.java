/*
 * Binds the points-of-interest layout, whose root is a RelativeLayout, to 16 typed final fields.
 * Fifteen of them are found among the root's children by id, and poiRl is the root itself. The
 * inflate overloads and the bind checks work as in the other binding: bind fails fast with the
 * first missing id, and getRoot returns the root typed as RelativeLayout.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.siemens.sdk.flow.R;

public final class FragmentPoiBinding implements ViewBinding {
  /**
   * Same object as poiRl; both refer to the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView poiEmptyTv;

  @NonNull
  public final TextView poiFavoriteEmptyTv;

  @NonNull
  public final Button poiFilterBtn;

  @NonNull
  public final LinearLayout poiHeaderLl;

  @NonNull
  public final RecyclerView poiListRv;

  @NonNull
  public final SwipeRefreshLayout poiListSrl;

  @NonNull
  public final FloatingActionButton poiMapBtn;

  @NonNull
  public final Button poiQueryBtn;

  /**
   * Holds the root itself rather than a looked-up child, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout poiRl;

  @NonNull
  public final ConstraintLayout poiSearchBar;

  @NonNull
  public final FloatingActionButton poiSearchBtn;

  @NonNull
  public final TextInputEditText poiSearchInputEt;

  @NonNull
  public final TabLayout poiTabTl;

  @NonNull
  public final TextInputLayout scaSsMissingInputFnameTil;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so only bind builds instances. The root is passed twice, once as rootView and once as
   * poiRl, and the order must match bind's call because several parameters share a type.
   */
  private FragmentPoiBinding(@NonNull RelativeLayout rootView, @NonNull MapView mapView,
      @NonNull TextView poiEmptyTv, @NonNull TextView poiFavoriteEmptyTv,
      @NonNull Button poiFilterBtn, @NonNull LinearLayout poiHeaderLl,
      @NonNull RecyclerView poiListRv, @NonNull SwipeRefreshLayout poiListSrl,
      @NonNull FloatingActionButton poiMapBtn, @NonNull Button poiQueryBtn,
      @NonNull RelativeLayout poiRl, @NonNull ConstraintLayout poiSearchBar,
      @NonNull FloatingActionButton poiSearchBtn, @NonNull TextInputEditText poiSearchInputEt,
      @NonNull TabLayout poiTabTl, @NonNull TextInputLayout scaSsMissingInputFnameTil,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.poiEmptyTv = poiEmptyTv;
    this.poiFavoriteEmptyTv = poiFavoriteEmptyTv;
    this.poiFilterBtn = poiFilterBtn;
    this.poiHeaderLl = poiHeaderLl;
    this.poiListRv = poiListRv;
    this.poiListSrl = poiListSrl;
    this.poiMapBtn = poiMapBtn;
    this.poiQueryBtn = poiQueryBtn;
    this.poiRl = poiRl;
    this.poiSearchBar = poiSearchBar;
    this.poiSearchBtn = poiSearchBtn;
    this.poiSearchInputEt = poiSearchInputEt;
    this.poiTabTl = poiTabTl;
    this.scaSsMissingInputFnameTil = scaSsMissingInputFnameTil;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the RelativeLayout root, which bind requires;
    // parent is used only to generate layout params.
    View root = inflater.inflate(R.layout.fragment_poi, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: it is cast twice, and a different type throws
   * ClassCastException. A non-ViewGroup root makes the first lookup fail, so the error names
   * map_view.
   */
  @NonNull
  public static FragmentPoiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed; only the
      // first gap in this order is reported.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.poi_empty_tv;
      TextView poiEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (poiEmptyTv == null) {
        break missingId;
      }

      id = R.id.poi_favorite_empty_tv;
      TextView poiFavoriteEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (poiFavoriteEmptyTv == null) {
        break missingId;
      }

      id = R.id.poi_filter_btn;
      Button poiFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiFilterBtn == null) {
        break missingId;
      }

      id = R.id.poi_header_ll;
      LinearLayout poiHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (poiHeaderLl == null) {
        break missingId;
      }

      id = R.id.poi_list_rv;
      RecyclerView poiListRv = ViewBindings.findChildViewById(rootView, id);
      if (poiListRv == null) {
        break missingId;
      }

      id = R.id.poi_list_srl;
      SwipeRefreshLayout poiListSrl = ViewBindings.findChildViewById(rootView, id);
      if (poiListSrl == null) {
        break missingId;
      }

      id = R.id.poi_map_btn;
      FloatingActionButton poiMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiMapBtn == null) {
        break missingId;
      }

      id = R.id.poi_query_btn;
      Button poiQueryBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiQueryBtn == null) {
        break missingId;
      }

      // Taken straight from the root because child lookups never match the root view itself; this
      // step has no id and no break.
      RelativeLayout poiRl = (RelativeLayout) rootView;

      // Resumes the id checks after poiRl, which needed none.
      id = R.id.poi_search_bar;
      ConstraintLayout poiSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchBar == null) {
        break missingId;
      }

      id = R.id.poi_search_btn;
      FloatingActionButton poiSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchBtn == null) {
        break missingId;
      }

      id = R.id.poi_search_input_et;
      TextInputEditText poiSearchInputEt = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchInputEt == null) {
        break missingId;
      }

      id = R.id.poi_tab_tl;
      TabLayout poiTabTl = ViewBindings.findChildViewById(rootView, id);
      if (poiTabTl == null) {
        break missingId;
      }

      id = R.id.sca_ss_missing_input_fname_til;
      TextInputLayout scaSsMissingInputFnameTil = ViewBindings.findChildViewById(rootView, id);
      if (scaSsMissingInputFnameTil == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all 15 child lookups succeed.
      return new FragmentPoiBinding((RelativeLayout) rootView, mapView, poiEmptyTv,
          poiFavoriteEmptyTv, poiFilterBtn, poiHeaderLl, poiListRv, poiListSrl, poiMapBtn,
          poiQueryBtn, poiRl, poiSearchBar, poiSearchBtn, poiSearchInputEt, poiTabTl,
          scaSsMissingInputFnameTil, shimmerLayout);
    }
    // Turns the failed int id into its package:type/entry name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a field declared non-null could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
