/*
 * Binds the activity_hours layout, whose LinearLayout root must hold one ListView with the ID
 * bodyText_listview. Either inflate overload ends in bind, which returns a binding holding both
 * views or throws a NullPointerException naming the missing ID.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bodyTextListview;

  private ActivityHoursBinding(@NonNull LinearLayout rootView, @NonNull ListView bodyTextListview) {
    this.rootView = rootView;
    this.bodyTextListview = bodyTextListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets it supply layout params; the view is joined to parent by addView, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHoursBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its ID.
    int id;
    // With a single lookup, a break here always means bodyText_listview was absent, and id still
    // holds its value for the message.
    missingId: {
      id = R.id.bodyText_listview;
      ListView bodyTextListview = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextListview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityHoursBinding((LinearLayout) rootView, bodyTextListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
