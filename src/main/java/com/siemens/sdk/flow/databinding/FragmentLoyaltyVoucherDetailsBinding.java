/*
 * Wraps the inflated voucher-details layout so callers reach its 25 child views through typed
 * final fields instead of separate findViewById calls. Both inflate overloads end in bind, which
 * looks up every child by id. It then either builds the binding through the private constructor or
 * throws, naming the first id it could not find. The root view is held apart from the child fields
 * and handed out by getRoot, and every field is set once in the constructor.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class FragmentLoyaltyVoucherDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below can be trusted as non-null: bind creates a binding only after
   * each of its lookups has returned a view.
   */
  @NonNull
  public final TextView loyDetailDescriptionLabelTv;

  @NonNull
  public final LinearLayout loyDetailDescriptionLl;

  @NonNull
  public final TextView loyDetailDescriptionTv;

  @NonNull
  public final TextView loyDetailPreconditionsLabelTv;

  @NonNull
  public final LinearLayout loyDetailPreconditionsLl;

  @NonNull
  public final TextView loyDetailPreconditionsTv;

  @NonNull
  public final TextView loyDetailValidityTv;

  @NonNull
  public final TextView loyVoucherStatus;

  @NonNull
  public final TextView loyVoucherStatus2;

  @NonNull
  public final ConstraintLayout loyaltyCampaignContent;

  @NonNull
  public final Button loyaltyFeedbackButton;

  @NonNull
  public final Button loyaltyRedeemButton;

  @NonNull
  public final ConstraintLayout loyaltySponsor;

  @NonNull
  public final ImageView loyaltySponsorDetailsButtonIv;

  @NonNull
  public final LinearLayout loyaltySponsorHeader;

  @NonNull
  public final ImageView loyaltySponsorLogoImage;

  @NonNull
  public final TextView loyaltySponsorName;

  @NonNull
  public final TextView loyaltySponsorSubtitle;

  @NonNull
  public final LinearLayout loyaltyVoucherCard1Ll;

  @NonNull
  public final LinearLayout loyaltyVoucherCard1Ll2;

  @NonNull
  public final ImageView loyaltyVoucherImage;

  @NonNull
  public final LinearLayout loyaltyVoucherLl;

  @NonNull
  public final CardView loyaltyVoucherSponsorCard;

  @NonNull
  public final ScrollView loyaltyVoucherSv;

  @NonNull
  public final TextView loyaltyVoucherTitleTv;

  /**
   * Private, so bind is the only way to build a binding, and it passes only views it has checked.
   * Argument order must match bind's final call: most parameters share a type, so swapping two
   * TextViews would still compile and silently bind the wrong views.
   */
  private FragmentLoyaltyVoucherDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyDetailDescriptionLabelTv, @NonNull LinearLayout loyDetailDescriptionLl,
      @NonNull TextView loyDetailDescriptionTv, @NonNull TextView loyDetailPreconditionsLabelTv,
      @NonNull LinearLayout loyDetailPreconditionsLl, @NonNull TextView loyDetailPreconditionsTv,
      @NonNull TextView loyDetailValidityTv, @NonNull TextView loyVoucherStatus,
      @NonNull TextView loyVoucherStatus2, @NonNull ConstraintLayout loyaltyCampaignContent,
      @NonNull Button loyaltyFeedbackButton, @NonNull Button loyaltyRedeemButton,
      @NonNull ConstraintLayout loyaltySponsor, @NonNull ImageView loyaltySponsorDetailsButtonIv,
      @NonNull LinearLayout loyaltySponsorHeader, @NonNull ImageView loyaltySponsorLogoImage,
      @NonNull TextView loyaltySponsorName, @NonNull TextView loyaltySponsorSubtitle,
      @NonNull LinearLayout loyaltyVoucherCard1Ll, @NonNull LinearLayout loyaltyVoucherCard1Ll2,
      @NonNull ImageView loyaltyVoucherImage, @NonNull LinearLayout loyaltyVoucherLl,
      @NonNull CardView loyaltyVoucherSponsorCard, @NonNull ScrollView loyaltyVoucherSv,
      @NonNull TextView loyaltyVoucherTitleTv) {
    this.rootView = rootView;
    this.loyDetailDescriptionLabelTv = loyDetailDescriptionLabelTv;
    this.loyDetailDescriptionLl = loyDetailDescriptionLl;
    this.loyDetailDescriptionTv = loyDetailDescriptionTv;
    this.loyDetailPreconditionsLabelTv = loyDetailPreconditionsLabelTv;
    this.loyDetailPreconditionsLl = loyDetailPreconditionsLl;
    this.loyDetailPreconditionsTv = loyDetailPreconditionsTv;
    this.loyDetailValidityTv = loyDetailValidityTv;
    this.loyVoucherStatus = loyVoucherStatus;
    this.loyVoucherStatus2 = loyVoucherStatus2;
    this.loyaltyCampaignContent = loyaltyCampaignContent;
    this.loyaltyFeedbackButton = loyaltyFeedbackButton;
    this.loyaltyRedeemButton = loyaltyRedeemButton;
    this.loyaltySponsor = loyaltySponsor;
    this.loyaltySponsorDetailsButtonIv = loyaltySponsorDetailsButtonIv;
    this.loyaltySponsorHeader = loyaltySponsorHeader;
    this.loyaltySponsorLogoImage = loyaltySponsorLogoImage;
    this.loyaltySponsorName = loyaltySponsorName;
    this.loyaltySponsorSubtitle = loyaltySponsorSubtitle;
    this.loyaltyVoucherCard1Ll = loyaltyVoucherCard1Ll;
    this.loyaltyVoucherCard1Ll2 = loyaltyVoucherCard1Ll2;
    this.loyaltyVoucherImage = loyaltyVoucherImage;
    this.loyaltyVoucherLl = loyaltyVoucherLl;
    this.loyaltyVoucherSponsorCard = loyaltyVoucherSponsorCard;
    this.loyaltyVoucherSv = loyaltyVoucherSv;
    this.loyaltyVoucherTitleTv = loyaltyVoucherTitleTv;
  }

  /**
   * Returns the same view that was passed to bind, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to build layout
    // params from, and nothing is attached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because when it is true parent.addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root, not the parent. The
    // parent is still supplied so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher_details, parent, false);
    // Attaching by hand after inflation keeps root pointing at the new layout, which bind needs;
    // the added view keeps the layout params generated above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so inflating and binding an existing view go through the same
    // checks.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the final cast throws ClassCastException. Lookups
   * search the root's children, not the root itself, and each result is cast to its variable's
   * type. A view with the right id but the wrong class therefore throws ClassCastException rather
   * than breaking out as missing.
   */
  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // Any break skips the return and falls through to the throw below. At that point id still
    // holds the value set just before the failed lookup, so the message names exactly that view.
    missingId: {
      // id is always written before its lookup. Moving the assignment after the lookup would make
      // a failure report the previous view's id instead.
      id = R.id.loy_detail_description_label_tv;
      // If rootView is not a ViewGroup, this first lookup already returns null, so the exception
      // names loy_detail_description_label_tv whatever the layout holds.
      TextView loyDetailDescriptionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_description_ll;
      LinearLayout loyDetailDescriptionLl = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionLl == null) {
        break missingId;
      }

      id = R.id.loy_detail_description_tv;
      TextView loyDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_preconditions_label_tv;
      TextView loyDetailPreconditionsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailPreconditionsLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_preconditions_ll;
      LinearLayout loyDetailPreconditionsLl = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailPreconditionsLl == null) {
        break missingId;
      }

      id = R.id.loy_detail_preconditions_tv;
      TextView loyDetailPreconditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailPreconditionsTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_validity_tv;
      TextView loyDetailValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailValidityTv == null) {
        break missingId;
      }

      id = R.id.loy_voucher_status;
      TextView loyVoucherStatus = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherStatus == null) {
        break missingId;
      }

      id = R.id.loy_voucher_status2;
      TextView loyVoucherStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherStatus2 == null) {
        break missingId;
      }

      // A ConstraintLayout nested inside the root; it is found by id like any other child, unlike
      // the root, which is only cast.
      id = R.id.loyalty_campaign_content;
      ConstraintLayout loyaltyCampaignContent = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignContent == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_button;
      Button loyaltyFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackButton == null) {
        break missingId;
      }

      id = R.id.loyalty_redeem_button;
      Button loyaltyRedeemButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRedeemButton == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor;
      ConstraintLayout loyaltySponsor = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsor == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_details_button_iv;
      ImageView loyaltySponsorDetailsButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorDetailsButtonIv == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_header;
      LinearLayout loyaltySponsorHeader = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorHeader == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_logo_image;
      ImageView loyaltySponsorLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorLogoImage == null) {
        break missingId;
      }

      // Lookups stop at the first gap. If both loyalty_sponsor_name and loyalty_voucher_title_tv
      // are absent, the block breaks here and only loyalty_sponsor_name is reported; the later one
      // surfaces only after this one is restored.
      id = R.id.loyalty_sponsor_name;
      TextView loyaltySponsorName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorName == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_subtitle;
      TextView loyaltySponsorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorSubtitle == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_card1_ll;
      LinearLayout loyaltyVoucherCard1Ll = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherCard1Ll == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_card1_ll2;
      LinearLayout loyaltyVoucherCard1Ll2 = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherCard1Ll2 == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_image;
      ImageView loyaltyVoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherImage == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_ll;
      LinearLayout loyaltyVoucherLl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherLl == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_sponsor_card;
      CardView loyaltyVoucherSponsorCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherSponsorCard == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_sv;
      ScrollView loyaltyVoucherSv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherSv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 child views were found.
      id = R.id.loyalty_voucher_title_tv;
      TextView loyaltyVoucherTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherTitleTv == null) {
        break missingId;
      }

      // The cast root is the same reference that was searched; only its children were matched by
      // id.
      return new FragmentLoyaltyVoucherDetailsBinding((ConstraintLayout) rootView,
          loyDetailDescriptionLabelTv, loyDetailDescriptionLl, loyDetailDescriptionTv,
          loyDetailPreconditionsLabelTv, loyDetailPreconditionsLl, loyDetailPreconditionsTv,
          loyDetailValidityTv, loyVoucherStatus, loyVoucherStatus2, loyaltyCampaignContent,
          loyaltyFeedbackButton, loyaltyRedeemButton, loyaltySponsor, loyaltySponsorDetailsButtonIv,
          loyaltySponsorHeader, loyaltySponsorLogoImage, loyaltySponsorName, loyaltySponsorSubtitle,
          loyaltyVoucherCard1Ll, loyaltyVoucherCard1Ll2, loyaltyVoucherImage, loyaltyVoucherLl,
          loyaltyVoucherSponsorCard, loyaltyVoucherSv, loyaltyVoucherTitleTv);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/loyalty_voucher_sv, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown because one of the fields declared non-null could not be
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
