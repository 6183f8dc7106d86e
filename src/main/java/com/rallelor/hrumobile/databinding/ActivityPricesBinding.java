/*
 * Binds the activity_prices layout, whose LinearLayout root holds one required ListView. Both
 * inflate methods end in bind, which returns the binding or throws when that list is absent.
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

public final class ActivityPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bodyTextListview;

  private ActivityPricesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView bodyTextListview) {
    this.rootView = rootView;
    this.bodyTextListview = bodyTextListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPricesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id mixes camel and snake case and the field joins the parts, so bodyText_listview
      // becomes bodyTextListview.
      id = R.id.bodyText_listview;
      ListView bodyTextListview = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextListview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found, so a wrong root type
      // surfaces as a ClassCastException.
      return new ActivityPricesBinding((LinearLayout) rootView, bodyTextListview);
    }
    // With a single lookup, any throw here names bodyText_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
