/*
 * Binds the views of the fragment_loyalty_voucher layout to typed fields, so callers reach the
 * tabs, list and loading views without their own lookups. inflate builds the layout unattached and
 * hands the root to bind; bind also works on a root inflated elsewhere. The lookups run in a fixed
 * order, and the first one that finds nothing ends the search with an exception naming that id, so
 * a returned binding has no null field.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.siemens.sdk.flow.R;

/**
 * Binding for fragment_loyalty_voucher: the voucher tabs, the shimmer and the refreshable list.
 */
public final class FragmentLoyaltyVoucherBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView trmLoyVoucherEmptyTv;

  @NonNull
  public final RecyclerView trmLoyVoucherListRv;

  @NonNull
  public final SwipeRefreshLayout trmLoyVoucherListSrl;

  @NonNull
  public final TabLayout vouchersFilterTl;

  private FragmentLoyaltyVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView trmLoyVoucherEmptyTv,
      @NonNull RecyclerView trmLoyVoucherListRv, @NonNull SwipeRefreshLayout trmLoyVoucherListSrl,
      @NonNull TabLayout vouchersFilterTl) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.trmLoyVoucherEmptyTv = trmLoyVoucherEmptyTv;
    this.trmLoyVoucherListRv = trmLoyVoucherListRv;
    this.trmLoyVoucherListSrl = trmLoyVoucherListSrl;
    this.vouchersFilterTl = vouchersFilterTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher, parent, false);
    if (attachToParent) {
      // attachToParent needs a parent: with a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error after it, skipping the
    // constructor.
    missingId: {
      id = R.id.shimmer_layout;
      // The shimmer view is found like any platform view; its generic type only has to match the
      // view's class.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_empty_tv;
      TextView trmLoyVoucherEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherEmptyTv == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_list_rv;
      RecyclerView trmLoyVoucherListRv = ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherListRv == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_list_srl;
      // The list and its refresh wrapper are looked up separately, each by its own id, so the
      // layout must carry both ids.
      SwipeRefreshLayout trmLoyVoucherListSrl = ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherListSrl == null) {
        break missingId;
      }

      id = R.id.vouchers_filter_tl;
      TabLayout vouchersFilterTl = ViewBindings.findChildViewById(rootView, id);
      if (vouchersFilterTl == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoyaltyVoucherBinding((LinearLayout) rootView, shimmerLayout,
          trmLoyVoucherEmptyTv, trmLoyVoucherListRv, trmLoyVoucherListSrl, vouchersFilterTl);
    }
    // Example: if the tabs are missing, the four earlier lookups succeed, id stays
    // R.id.vouchers_filter_tl and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
