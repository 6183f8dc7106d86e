/*
 * Holds the LinearLayout root of the header_statistics_stud_race_win layout behind the ViewBinding
 * interface. Inflation funnels into bind, which keeps no child references because the layout
 * exposes none.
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

public final class HeaderStatisticsStudRaceWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderStatisticsStudRaceWinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStatisticsStudRaceWinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStatisticsStudRaceWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_statistics_stud_race_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStatisticsStudRaceWinBinding bind(@NonNull View rootView) {
    // A view that is not a LinearLayout passes this check but fails the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderStatisticsStudRaceWinBinding((LinearLayout) rootView);
  }
}
