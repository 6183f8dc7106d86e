/*
 * Binds the activity_by_bus layout, whose root LinearLayout must contain a ListView with the ID
 * bus_listview. inflate builds the layout and passes its root to bind, which finds that single
 * view or throws an exception naming the missing ID.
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

public final class ActivityByBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView busListview;

  private ActivityByBusBinding(@NonNull LinearLayout rootView, @NonNull ListView busListview) {
    this.rootView = rootView;
    this.busListview = busListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityByBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityByBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_by_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityByBusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With only one lookup, the only ID this block can report is bus_listview.
    missingId: {
      id = R.id.bus_listview;
      ListView busListview = ViewBindings.findChildViewById(rootView, id);
      if (busListview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityByBusBinding((LinearLayout) rootView, busListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
