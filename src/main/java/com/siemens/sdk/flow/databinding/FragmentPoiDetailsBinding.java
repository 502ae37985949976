/*
 * Holds direct references to the views of the fragment_poi_details layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each of the seventeen child views by id and builds an instance only once
 * every one has been found. A missing view stops bind with a NullPointerException that names the
 * resource id, so a returned binding never carries a null field. getRoot returns the
 * ConstraintLayout that was given to bind, for the caller to place in the view hierarchy.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.siemens.sdk.flow.R;

public final class FragmentPoiDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is assigned once by the constructor, from a view that bind
   * has already confirmed is present.
   */
  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView poiAllDates;

  @NonNull
  public final CardView poiCard;

  @NonNull
  public final ConstraintLayout poiContent;

  @NonNull
  public final LinearLayout poiContentLine1;

  @NonNull
  public final TextView poiDatesButton;

  @NonNull
  public final TextView poiDescriptionLabelTv;

  @NonNull
  public final TextView poiDescriptionTv;

  @NonNull
  public final FloatingActionButton poiDirectionsBtn;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final LinearLayout poiLl;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView poiNextDate;

  @NonNull
  public final FloatingActionButton poiShareBtn;

  @NonNull
  public final FloatingActionButton poiSiteBtn;

  @NonNull
  public final TextView poiType;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private FragmentPoiDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteButton, @NonNull TextView poiAllDates,
      @NonNull CardView poiCard, @NonNull ConstraintLayout poiContent,
      @NonNull LinearLayout poiContentLine1, @NonNull TextView poiDatesButton,
      @NonNull TextView poiDescriptionLabelTv, @NonNull TextView poiDescriptionTv,
      @NonNull FloatingActionButton poiDirectionsBtn, @NonNull ImageView poiImage,
      @NonNull LinearLayout poiLl, @NonNull TextView poiName, @NonNull TextView poiNextDate,
      @NonNull FloatingActionButton poiShareBtn, @NonNull FloatingActionButton poiSiteBtn,
      @NonNull TextView poiType, @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.poiAllDates = poiAllDates;
    this.poiCard = poiCard;
    this.poiContent = poiContent;
    this.poiContentLine1 = poiContentLine1;
    this.poiDatesButton = poiDatesButton;
    this.poiDescriptionLabelTv = poiDescriptionLabelTv;
    this.poiDescriptionTv = poiDescriptionTv;
    this.poiDirectionsBtn = poiDirectionsBtn;
    this.poiImage = poiImage;
    this.poiLl = poiLl;
    this.poiName = poiName;
    this.poiNextDate = poiNextDate;
    this.poiShareBtn = poiShareBtn;
    this.poiSiteBtn = poiSiteBtn;
    this.poiType = poiType;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same view instance that bind received, cast to ConstraintLayout. Nothing is
   * inflated again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not built for any container and
   * the result stays detached.
   */
  @NonNull
  public static FragmentPoiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent. Attaching is then done by hand.
   */
  @NonNull
  public static FragmentPoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it and
    // would throw a NullPointerException. When it is false, parent only supplies layout parameters
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order, so when several are missing only the first one in that order is
   * reported.
   */
  @NonNull
  public static FragmentPoiDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.poi_all_dates;
      TextView poiAllDates = ViewBindings.findChildViewById(rootView, id);
      if (poiAllDates == null) {
        break missingId;
      }

      id = R.id.poi_card;
      CardView poiCard = ViewBindings.findChildViewById(rootView, id);
      if (poiCard == null) {
        break missingId;
      }

      id = R.id.poi_content;
      ConstraintLayout poiContent = ViewBindings.findChildViewById(rootView, id);
      if (poiContent == null) {
        break missingId;
      }

      id = R.id.poi_content_line1;
      LinearLayout poiContentLine1 = ViewBindings.findChildViewById(rootView, id);
      if (poiContentLine1 == null) {
        break missingId;
      }

      id = R.id.poi_dates_button;
      TextView poiDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDatesButton == null) {
        break missingId;
      }

      id = R.id.poi_description_label_tv;
      TextView poiDescriptionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (poiDescriptionLabelTv == null) {
        break missingId;
      }

      id = R.id.poi_description_tv;
      TextView poiDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (poiDescriptionTv == null) {
        break missingId;
      }

      id = R.id.poi_directions_btn;
      FloatingActionButton poiDirectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiDirectionsBtn == null) {
        break missingId;
      }

      id = R.id.poi_image;
      ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.poi_ll;
      LinearLayout poiLl = ViewBindings.findChildViewById(rootView, id);
      if (poiLl == null) {
        break missingId;
      }

      id = R.id.poi_name;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poi_next_date;
      TextView poiNextDate = ViewBindings.findChildViewById(rootView, id);
      if (poiNextDate == null) {
        break missingId;
      }

      id = R.id.poi_share_btn;
      FloatingActionButton poiShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiShareBtn == null) {
        break missingId;
      }

      id = R.id.poi_site_btn;
      FloatingActionButton poiSiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (poiSiteBtn == null) {
        break missingId;
      }

      id = R.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentPoiDetailsBinding((ConstraintLayout) rootView, favoriteButton,
          poiAllDates, poiCard, poiContent, poiContentLine1, poiDatesButton, poiDescriptionLabelTv,
          poiDescriptionTv, poiDirectionsBtn, poiImage, poiLl, poiName, poiNextDate, poiShareBtn,
          poiSiteBtn, poiType, titleBar);
    }
    // getResourceName returns the full name. For example, if favorite_button and poi_all_dates are
    // found but poi_card is not, id still holds R.id.poi_card and the message reads "Missing
    // required view with ID: <package>:id/poi_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
