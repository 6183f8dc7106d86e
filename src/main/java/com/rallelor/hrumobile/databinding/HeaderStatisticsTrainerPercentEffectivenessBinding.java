/*
 * Binds the header_statistics_trainer_percent_effectiveness layout, whose root must be a
 * LinearLayout, to the ViewBinding interface. The one-argument inflate delegates with a null
 * parent, the three-argument one inflates and optionally attaches, and both return through bind.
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

public final class HeaderStatisticsTrainerPercentEffectivenessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderStatisticsTrainerPercentEffectivenessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStatisticsTrainerPercentEffectivenessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStatisticsTrainerPercentEffectivenessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_statistics_trainer_percent_effectiveness, parent, false);
    // The view is added here rather than by the inflater, so bind always gets the layout root
    // itself; with attachToParent true a null parent would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStatisticsTrainerPercentEffectivenessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Keeps only the root; no children are looked up.
    return new HeaderStatisticsTrainerPercentEffectivenessBinding((LinearLayout) rootView);
  }
}
