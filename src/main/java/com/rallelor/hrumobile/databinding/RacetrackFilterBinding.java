/*
 * Wraps the racetrack_filter layout in a binding that holds only its root LinearLayout and no
 * child views, so creating one needs no lookups by ID.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelor.hrumobile.R;

public final class RacetrackFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RacetrackFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RacetrackFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RacetrackFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.racetrack_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RacetrackFilterBinding bind(@NonNull View rootView) {
    // This check is needed because nothing else here touches rootView and casting null succeeds;
    // without it, a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RacetrackFilterBinding((LinearLayout) rootView);
  }
}
