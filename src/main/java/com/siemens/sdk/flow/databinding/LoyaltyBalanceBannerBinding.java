/*
 * Binds the loyalty_balance_banner layout, whose root is a RelativeLayout, to three typed view
 * fields: one image view and two text views. inflate inflates the layout and passes the root to
 * bind. bind resolves each child by id and throws a NullPointerException that names the first one
 * that is absent.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class LoyaltyBalanceBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView conMainLoyaltyPlaceholderBalanceIcon;

  @NonNull
  public final TextView conMainLoyaltyPlaceholderBalanceLabel;

  @NonNull
  public final TextView conMainLoyaltyPlaceholderBalanceLabelValue;

  /**
   * Only bind calls this constructor, and only after confirming that all three views exist, so no
   * field can be null.
   */
  private LoyaltyBalanceBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView conMainLoyaltyPlaceholderBalanceIcon,
      @NonNull TextView conMainLoyaltyPlaceholderBalanceLabel,
      @NonNull TextView conMainLoyaltyPlaceholderBalanceLabelValue) {
    this.rootView = rootView;
    this.conMainLoyaltyPlaceholderBalanceIcon = conMainLoyaltyPlaceholderBalanceIcon;
    this.conMainLoyaltyPlaceholderBalanceLabel = conMainLoyaltyPlaceholderBalanceLabel;
    this.conMainLoyaltyPlaceholderBalanceLabelValue = conMainLoyaltyPlaceholderBalanceLabelValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyBalanceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so the returned view is the banner root. When
   * attachToParent is true, the root is added to parent afterwards, so parent must not be null.
   */
  @NonNull
  public static LoyaltyBalanceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_balance_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyBalanceBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.con_main_loyalty_placeholder_balance_icon;
      ImageView conMainLoyaltyPlaceholderBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyPlaceholderBalanceIcon == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_placeholder_balance_label;
      TextView conMainLoyaltyPlaceholderBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyPlaceholderBalanceLabel == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_placeholder_balance_label_value;
      TextView conMainLoyaltyPlaceholderBalanceLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyPlaceholderBalanceLabelValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new LoyaltyBalanceBannerBinding((RelativeLayout) rootView,
          conMainLoyaltyPlaceholderBalanceIcon, conMainLoyaltyPlaceholderBalanceLabel,
          conMainLoyaltyPlaceholderBalanceLabelValue);
    }
    // For example, if the icon is found but the label is not, id still holds
    // R.id.con_main_loyalty_placeholder_balance_label, and the message ends in
    // "id/con_main_loyalty_placeholder_balance_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
