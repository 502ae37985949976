/*
 * Binds the compact event row layout, a FrameLayout with an image and two text views, to typed
 * fields. inflate builds the tree from event_row_layout_compact and hands the root to bind. bind
 * resolves the children in a fixed order: image, text, title. The first one not found stops the
 * lookups and raises a NullPointerException naming its id; otherwise the returned object keeps all
 * three views in final fields.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class EventRowLayoutCompactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView eventImageList;

  @NonNull
  public final TextView eventTextList;

  @NonNull
  public final TextView eventTitleList;

  private EventRowLayoutCompactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView eventImageList, @NonNull TextView eventTextList,
      @NonNull TextView eventTitleList) {
    this.rootView = rootView;
    this.eventImageList = eventImageList;
    this.eventTextList = eventTextList;
    this.eventTitleList = eventTitleList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowLayoutCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowLayoutCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here even with a parent, so that inflate returns the row root and not the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.event_row_layout_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowLayoutCompactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.event_image_list;
      ImageView eventImageList = ViewBindings.findChildViewById(rootView, id);
      if (eventImageList == null) {
        break missingId;
      }

      id = R.id.event_text_list;
      TextView eventTextList = ViewBindings.findChildViewById(rootView, id);
      if (eventTextList == null) {
        break missingId;
      }

      id = R.id.event_title_list;
      TextView eventTitleList = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new EventRowLayoutCompactBinding((FrameLayout) rootView, eventImageList, eventTextList,
          eventTitleList);
    }
    // Example: if only event_title_list is absent, the two earlier lookups succeed and the message
    // names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
