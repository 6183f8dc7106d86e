/*
 * Gives typed access to the LinearLayout root of the header_statistics_trainer_race_win layout
 * through ViewBinding. No child views are exposed, so bind reduces to a null check and a cast.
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

public final class HeaderStatisticsTrainerRaceWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderStatisticsTrainerRaceWinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStatisticsTrainerRaceWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStatisticsTrainerRaceWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than parent; attaching is done below
    // only when asked.
    View root = inflater.inflate(R.layout.header_statistics_trainer_race_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStatisticsTrainerRaceWinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type causes a ClassCastException here.
    return new HeaderStatisticsTrainerRaceWinBinding((LinearLayout) rootView);
  }
}
