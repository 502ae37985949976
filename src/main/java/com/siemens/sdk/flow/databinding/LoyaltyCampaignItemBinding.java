/*
 * Gives typed access to the fourteen views of the loyalty_campaign_item layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and either leaves it detached or adds it by hand
 * to a given parent. bind then looks up every child by id in a fixed order and constructs the
 * binding only when all of them are present. The first absent id is turned into its resource name
 * and thrown as a NullPointerException, so callers never receive a binding with null fields.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class LoyaltyCampaignItemBinding implements ViewBinding {
  /**
   * Root of the item layout. It is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once from a view that bind has already found, so it
   * is never null after construction.
   */
  @NonNull
  public final TextView loyaltyAccountLabelTv;

  @NonNull
  public final LinearLayout loyaltyAccountLl;

  @NonNull
  public final RelativeLayout loyaltyAccountValueRl;

  @NonNull
  public final TextView loyaltyAccountValueTv;

  @NonNull
  public final ConstraintLayout loyaltyCampaignContent;

  @NonNull
  public final ImageView loyaltyCampaignImage;

  @NonNull
  public final TextView loyaltyCampaignTitleTv;

  @NonNull
  public final TextView loyaltyCampaignValidityTv;

  @NonNull
  public final TextView loyaltyCounterLabelTv;

  @NonNull
  public final RelativeLayout loyaltyCounterValueRl;

  @NonNull
  public final TextView loyaltyCounterValueTv;

  @NonNull
  public final Button loyaltySubscribeButton;

  @NonNull
  public final LinearLayout loyaltySubscribeLl;

  /**
   * Its resource id is R.id.searchGroupButton, written in camel case unlike the other ids here.
   * Renaming it in the layout means changing this lookup to match.
   */
  @NonNull
  public final Button searchGroupButton;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LoyaltyCampaignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyaltyAccountLabelTv, @NonNull LinearLayout loyaltyAccountLl,
      @NonNull RelativeLayout loyaltyAccountValueRl, @NonNull TextView loyaltyAccountValueTv,
      @NonNull ConstraintLayout loyaltyCampaignContent, @NonNull ImageView loyaltyCampaignImage,
      @NonNull TextView loyaltyCampaignTitleTv, @NonNull TextView loyaltyCampaignValidityTv,
      @NonNull TextView loyaltyCounterLabelTv, @NonNull RelativeLayout loyaltyCounterValueRl,
      @NonNull TextView loyaltyCounterValueTv, @NonNull Button loyaltySubscribeButton,
      @NonNull LinearLayout loyaltySubscribeLl, @NonNull Button searchGroupButton) {
    this.rootView = rootView;
    this.loyaltyAccountLabelTv = loyaltyAccountLabelTv;
    this.loyaltyAccountLl = loyaltyAccountLl;
    this.loyaltyAccountValueRl = loyaltyAccountValueRl;
    this.loyaltyAccountValueTv = loyaltyAccountValueTv;
    this.loyaltyCampaignContent = loyaltyCampaignContent;
    this.loyaltyCampaignImage = loyaltyCampaignImage;
    this.loyaltyCampaignTitleTv = loyaltyCampaignTitleTv;
    this.loyaltyCampaignValidityTv = loyaltyCampaignValidityTv;
    this.loyaltyCounterLabelTv = loyaltyCounterLabelTv;
    this.loyaltyCounterValueRl = loyaltyCounterValueRl;
    this.loyaltyCounterValueTv = loyaltyCounterValueTv;
    this.loyaltySubscribeButton = loyaltySubscribeButton;
    this.loyaltySubscribeLl = loyaltySubscribeLl;
    this.searchGroupButton = searchGroupButton;
  }

  /**
   * Returns the view passed to bind, as a ConstraintLayout, without inflating anything again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout parameters are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static LoyaltyCampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the inflater returns the item root rather than
   * parent. That root is what bind must receive.
   */
  @NonNull
  public static LoyaltyCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_campaign_item, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException. Callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when more than one view is missing. Only the
   * first gap in the order below is named.
   */
  @NonNull
  public static LoyaltyCampaignItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.loyalty_account_label_tv;
      TextView loyaltyAccountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_account_ll;
      LinearLayout loyaltyAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountLl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_value_rl;
      RelativeLayout loyaltyAccountValueRl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountValueRl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_value_tv;
      TextView loyaltyAccountValueTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountValueTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_content;
      ConstraintLayout loyaltyCampaignContent = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignContent == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_image;
      ImageView loyaltyCampaignImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignImage == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_title_tv;
      TextView loyaltyCampaignTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignTitleTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_validity_tv;
      TextView loyaltyCampaignValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignValidityTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_label_tv;
      TextView loyaltyCounterLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_value_rl;
      RelativeLayout loyaltyCounterValueRl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterValueRl == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_value_tv;
      TextView loyaltyCounterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterValueTv == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_button;
      Button loyaltySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeButton == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_ll;
      LinearLayout loyaltySubscribeLl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeLl == null) {
        break missingId;
      }

      // Last lookup in the chain. If it fails, every earlier view was present and
      // searchGroupButton is the one named in the error.
      id = R.id.searchGroupButton;
      Button searchGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (searchGroupButton == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LoyaltyCampaignItemBinding((ConstraintLayout) rootView, loyaltyAccountLabelTv,
          loyaltyAccountLl, loyaltyAccountValueRl, loyaltyAccountValueTv, loyaltyCampaignContent,
          loyaltyCampaignImage, loyaltyCampaignTitleTv, loyaltyCampaignValidityTv,
          loyaltyCounterLabelTv, loyaltyCounterValueRl, loyaltyCounterValueTv,
          loyaltySubscribeButton, loyaltySubscribeLl, searchGroupButton);
    }
    // For example, if the first four views exist but loyalty_campaign_content does not, id holds
    // R.id.loyalty_campaign_content and the message reads "Missing required view with ID:
    // <package>:id/loyalty_campaign_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
