/*
 * Binds the activity_rss layout, a RelativeLayout holding two text views, a ListView and a
 * ScrollView, to final fields. The inflate overloads inflate and then pass the root to bind. bind
 * finds the four children in a fixed order and throws on the first one that is missing.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

public final class ActivityRssBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyRss;

  @NonNull
  public final ListView rssListView;

  @NonNull
  public final TextView rssTextView;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Private and called only by bind, so all four view fields are non-null once a binding exists.
   */
  private ActivityRssBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyRss,
      @NonNull ListView rssListView, @NonNull TextView rssTextView,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.emptyRss = emptyRss;
    this.rssListView = rssListView;
    this.rssTextView = rssTextView;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRssBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the RelativeLayout that bind casts. Attaching
    // happens only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRssBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is empty_rss, rss_list_view, rss_text_view, scrollView2. If rss_list_view and
    // scrollView2 are both missing, only rss_list_view is named, because id is overwritten just
    // before each lookup.
    missingId: {
      id = R.id.empty_rss;
      TextView emptyRss = ViewBindings.findChildViewById(rootView, id);
      if (emptyRss == null) {
        break missingId;
      }

      id = R.id.rss_list_view;
      ListView rssListView = ViewBindings.findChildViewById(rootView, id);
      if (rssListView == null) {
        break missingId;
      }

      id = R.id.rss_text_view;
      TextView rssTextView = ViewBindings.findChildViewById(rootView, id);
      if (rssTextView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this throws ClassCastException.
      return new ActivityRssBinding((RelativeLayout) rootView, emptyRss, rssListView, rssTextView,
          scrollView2);
    }
    // The full resource name is used, so the message reads "Missing required view with ID:
    // <package>:id/rss_list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
