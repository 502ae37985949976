/*
 * Holds typed references to the ten child views of the poi_item layout under a CardView root: five
 * text fields, a category label, an image, a favourite Button and two ConstraintLayout containers.
 * The inflate overloads create the view tree and delegate to bind. bind resolves each child by id
 * in field order and fails on the first missing one. Otherwise it builds the binding through the
 * private constructor, so every public field is non-null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class PoiItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView poiCategory;

  @NonNull
  public final ConstraintLayout poiCl;

  @NonNull
  public final TextView poiDate;

  @NonNull
  public final TextView poiDescription;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final Button poiFavoriteBtn;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final ConstraintLayout poiInformation;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView poiType;

  /**
   * Only bind calls this constructor, and only after all ten lookups succeed; its call must keep
   * this argument order.
   */
  private PoiItemBinding(@NonNull CardView rootView, @NonNull TextView poiCategory,
      @NonNull ConstraintLayout poiCl, @NonNull TextView poiDate,
      @NonNull TextView poiDescription, @NonNull TextView poiDistance,
      @NonNull Button poiFavoriteBtn, @NonNull ImageView poiImage,
      @NonNull ConstraintLayout poiInformation, @NonNull TextView poiName,
      @NonNull TextView poiType) {
    this.rootView = rootView;
    this.poiCategory = poiCategory;
    this.poiCl = poiCl;
    this.poiDate = poiDate;
    this.poiDescription = poiDescription;
    this.poiDistance = poiDistance;
    this.poiFavoriteBtn = poiFavoriteBtn;
    this.poiImage = poiImage;
    this.poiInformation = poiInformation;
    this.poiName = poiName;
    this.poiType = poiType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached at most once, through addView. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each missing view breaks out of this block with id holding its id, which the exception code
    // below resolves to a name.
    missingId: {
      id = R.id.poi_category;
      TextView poiCategory = ViewBindings.findChildViewById(rootView, id);
      if (poiCategory == null) {
        break missingId;
      }

      id = R.id.poi_cl;
      // poiCl and poiInformation are child containers found by id; neither is the root, which
      // stays a CardView.
      ConstraintLayout poiCl = ViewBindings.findChildViewById(rootView, id);
      if (poiCl == null) {
        break missingId;
      }

      id = R.id.poi_date;
      TextView poiDate = ViewBindings.findChildViewById(rootView, id);
      if (poiDate == null) {
        break missingId;
      }

      id = R.id.poi_description;
      TextView poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.poi_distance;
      TextView poiDistance = ViewBindings.findChildViewById(rootView, id);
      if (poiDistance == null) {
        break missingId;
      }

      id = R.id.poi_favorite_btn;
      // The favourite control must be a Button in the layout; another view type causes
      // ClassCastException at this assignment through the generic return.
      Button poiFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.poi_image;
      ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.poi_information;
      ConstraintLayout poiInformation = ViewBindings.findChildViewById(rootView, id);
      if (poiInformation == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      // The root is cast to CardView rather than searched for, because findChildViewById never
      // returns the root itself.
      return new PoiItemBinding((CardView) rootView, poiCategory, poiCl, poiDate, poiDescription,
          poiDistance, poiFavoriteBtn, poiImage, poiInformation, poiName, poiType);
    }
    // For example, a layout without poi_type yields a message ending in ":id/poi_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
