/*
 * Binds one rating grid element: a LinearLayout root holding a required RatingBar and a required
 * TextView label. Both inflate overloads inflate the element and hand it to bind. bind either
 * returns a holder with both children or throws naming the first id it could not find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ContentRatingGridElementBinding implements ViewBinding {
  /**
   * Exposed by getRoot; typed LinearLayout because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar campaignRatingGridRatingBar;

  @NonNull
  public final TextView campaignRatingGridText;

  private ContentRatingGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar campaignRatingGridRatingBar, @NonNull TextView campaignRatingGridText) {
    this.rootView = rootView;
    this.campaignRatingGridRatingBar = campaignRatingGridRatingBar;
    this.campaignRatingGridText = campaignRatingGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the element unattached and without container layout params.
   */
  @NonNull
  public static ContentRatingGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by addView, never by the inflater, so parent must be non-null when
   * it is true. A child missing at bind time still leaves the element added to parent.
   */
  @NonNull
  public static ContentRatingGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_rating_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; any other class fails with ClassCastException, but only after
   * both lookups succeed.
   */
  @NonNull
  public static ContentRatingGridElementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The rating bar is looked up first, so if both children are missing, only
    // campaign_rating_grid_ratingBar is named.
    missingId: {
      id = R.id.campaign_rating_grid_ratingBar;
      RatingBar campaignRatingGridRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridRatingBar == null) {
        break missingId;
      }

      id = R.id.campaign_rating_grid_text;
      TextView campaignRatingGridText = ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridText == null) {
        break missingId;
      }

      return new ContentRatingGridElementBinding((LinearLayout) rootView, campaignRatingGridRatingBar,
          campaignRatingGridText);
    }
    // The resource name has the form package:type/entry, such as one ending in
    // id/campaign_rating_grid_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
