/*
 * Holds typed references to the views of the loyalty_sponsor_shop_item layout, so callers avoid
 * repeated id lookups. Both inflate overloads end in bind. bind looks up each required child by
 * id, casts the root and passes every reference to the private constructor, so an instance exists
 * only when all six lookups succeed. The root ConstraintLayout is stored twice, as rootView for
 * getRoot and as loyVoucherShopCl, so both fields point to one object.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class LoyaltySponsorShopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView directionsIcon;

  @NonNull
  public final ConstraintLayout informationRl;

  @NonNull
  public final ConstraintLayout loyVoucherShopCl;

  @NonNull
  public final TextView shopCityTv;

  @NonNull
  public final TextView shopDescriptionTv;

  @NonNull
  public final TextView shopDistanceTv;

  @NonNull
  public final TextView shopStreetTv;

  /**
   * Only bind calls this constructor, after its null checks, so every field assigned here is
   * non-null.
   */
  private LoyaltySponsorShopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView directionsIcon, @NonNull ConstraintLayout informationRl,
      @NonNull ConstraintLayout loyVoucherShopCl, @NonNull TextView shopCityTv,
      @NonNull TextView shopDescriptionTv, @NonNull TextView shopDistanceTv,
      @NonNull TextView shopStreetTv) {
    this.rootView = rootView;
    this.directionsIcon = directionsIcon;
    this.informationRl = informationRl;
    this.loyVoucherShopCl = loyVoucherShopCl;
    this.shopCityTv = shopCityTv;
    this.shopDescriptionTv = shopDescriptionTv;
    this.shopDistanceTv = shopDistanceTv;
    this.shopStreetTv = shopStreetTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltySponsorShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltySponsorShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attachToRoot stays false;
    // attaching is done by addView below. If attachToParent is true, parent must be non-null,
    // otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.loyalty_sponsor_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltySponsorShopItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception code below; the block
    // ends with the only successful return.
    missingId: {
      id = R.id.directions_icon;
      // findChildViewById searches only below rootView and never matches the root itself.
      ImageView directionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionsIcon == null) {
        break missingId;
      }

      id = R.id.information_rl;
      ConstraintLayout informationRl = ViewBindings.findChildViewById(rootView, id);
      if (informationRl == null) {
        break missingId;
      }

      // This element is the root itself, so it is cast instead of looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first two lookups have already
      // succeeded.
      ConstraintLayout loyVoucherShopCl = (ConstraintLayout) rootView;

      id = R.id.shop_city_tv;
      TextView shopCityTv = ViewBindings.findChildViewById(rootView, id);
      if (shopCityTv == null) {
        break missingId;
      }

      id = R.id.shop_description_tv;
      TextView shopDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (shopDescriptionTv == null) {
        break missingId;
      }

      id = R.id.shop_distance_tv;
      TextView shopDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (shopDistanceTv == null) {
        break missingId;
      }

      id = R.id.shop_street_tv;
      TextView shopStreetTv = ViewBindings.findChildViewById(rootView, id);
      if (shopStreetTv == null) {
        break missingId;
      }

      return new LoyaltySponsorShopItemBinding((ConstraintLayout) rootView, directionsIcon,
          informationRl, loyVoucherShopCl, shopCityTv, shopDescriptionTv, shopDistanceTv,
          shopStreetTv);
    }
    // getResourceName turns the numeric id into a "package:id/name" string. For example, when
    // shop_description_tv is absent the message ends in ":id/shop_description_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
