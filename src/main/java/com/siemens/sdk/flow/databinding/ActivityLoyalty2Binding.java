/*
 * Binds the loyalty list layout to typed view fields: the inflate overloads build the view tree
 * and pass its root to bind, which looks up each required child by ID. The root SwipeRefreshLayout
 * is stored twice, as rootView and as loyaltySwipeContainer. An absent child makes bind throw
 * instead of returning a partial holder.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityLoyalty2Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ListView loyCampaignLv;

  @NonNull
  public final TextView loyaltyEmpty;

  @NonNull
  public final SwipeRefreshLayout loyaltySwipeContainer;

  private ActivityLoyalty2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ListView loyCampaignLv, @NonNull TextView loyaltyEmpty,
      @NonNull SwipeRefreshLayout loyaltySwipeContainer) {
    this.rootView = rootView;
    this.loyCampaignLv = loyCampaignLv;
    this.loyaltyEmpty = loyaltyEmpty;
    this.loyaltySwipeContainer = loyaltySwipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyalty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyalty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout params here; attaching is done below, so a null
    // parent needs attachToParent false.
    View root = inflater.inflate(R.layout.activity_loyalty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyalty2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loy_campaign_lv;
      ListView loyCampaignLv = ViewBindings.findChildViewById(rootView, id);
      // A break leaves the labeled block with id still set to the lookup that failed: if the list
      // is found but loyalty_empty is absent, id is R.id.loyalty_empty when the message is built.
      if (loyCampaignLv == null) {
        break missingId;
      }

      id = R.id.loyalty_empty;
      TextView loyaltyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmpty == null) {
        break missingId;
      }

      // The root is the swipe container itself, so no lookup is needed; a root of another type
      // throws ClassCastException.
      SwipeRefreshLayout loyaltySwipeContainer = (SwipeRefreshLayout) rootView;

      return new ActivityLoyalty2Binding((SwipeRefreshLayout) rootView, loyCampaignLv, loyaltyEmpty,
          loyaltySwipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
