/*
 * Binds the views of the fragment_loyalty_redeem layout to typed fields. inflate builds the layout
 * and passes its root to bind, which looks up each required child by id and creates the binding
 * only when all of them are found. The root must be a LinearLayout. A missing child stops the
 * lookups at once and fails with that id's resource name.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

/**
 * Binding for fragment_loyalty_redeem: the voucher image, description, code and close button.
 */
public final class FragmentLoyaltyRedeemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loyCloseButton;

  @NonNull
  public final TextView loyVredeemCodeTv;

  @NonNull
  public final TextView loyVredeemDescriptionTv;

  @NonNull
  public final ImageView loyVredeemIv;

  private FragmentLoyaltyRedeemBinding(@NonNull LinearLayout rootView,
      @NonNull Button loyCloseButton, @NonNull TextView loyVredeemCodeTv,
      @NonNull TextView loyVredeemDescriptionTv, @NonNull ImageView loyVredeemIv) {
    this.rootView = rootView;
    this.loyCloseButton = loyCloseButton;
    this.loyVredeemCodeTv = loyVredeemCodeTv;
    this.loyVredeemDescriptionTv = loyVredeemDescriptionTv;
    this.loyVredeemIv = loyVredeemIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_loyalty_redeem, parent, false);
    if (attachToParent) {
      // attachToParent needs a parent: with a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error after it, skipping the
    // constructor.
    missingId: {
      id = R.id.loy_close_button;
      // Returns null when no view under the root has this id.
      Button loyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loyCloseButton == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_tv;
      TextView loyVredeemCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_description_tv;
      TextView loyVredeemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_iv;
      ImageView loyVredeemIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemIv == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoyaltyRedeemBinding((LinearLayout) rootView, loyCloseButton,
          loyVredeemCodeTv, loyVredeemDescriptionTv, loyVredeemIv);
    }
    // Example: without the code text view, id is still R.id.loy_vredeem_code_tv and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
