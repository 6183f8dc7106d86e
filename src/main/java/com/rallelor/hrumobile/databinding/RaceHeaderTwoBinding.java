/*
 * Wraps the race_header_two layout, a LinearLayout root and two required text views,
 * race_conditions and race_phmnr. Either inflate overload builds the tree and defers to bind,
 * which can also wrap an already inflated view. bind throws NullPointerException for the first
 * child it cannot find, so both fields of a returned binding are non-null.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class RaceHeaderTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView raceConditions;

  @NonNull
  public final TextView racePhmnr;

  private RaceHeaderTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView raceConditions, @NonNull TextView racePhmnr) {
    this.rootView = rootView;
    this.raceConditions = raceConditions;
    this.racePhmnr = racePhmnr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceHeaderTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceHeaderTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.race_header_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceHeaderTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.race_conditions;
      TextView raceConditions = ViewBindings.findChildViewById(rootView, id);
      if (raceConditions == null) {
        break missingId;
      }

      // Reached only once race_conditions was found, so if both views are missing, the message
      // names race_conditions.
      id = R.id.race_phmnr;
      TextView racePhmnr = ViewBindings.findChildViewById(rootView, id);
      if (racePhmnr == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type throws ClassCastException,
      // not the missing-view error.
      return new RaceHeaderTwoBinding((LinearLayout) rootView, raceConditions, racePhmnr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
