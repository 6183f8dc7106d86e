/*
 * Wraps an inflated LinearLayout from the header_statistics_stud_ammount_win layout so callers
 * reach it through the ViewBinding interface. Both inflate methods end in bind, which only checks
 * for null and casts, since this layout exposes no child views.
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

public final class HeaderStatisticsStudAmmountWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderStatisticsStudAmmountWinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStatisticsStudAmmountWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStatisticsStudAmmountWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while
    // attachment is left to the next step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_statistics_stud_ammount_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStatisticsStudAmmountWinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderStatisticsStudAmmountWinBinding((LinearLayout) rootView);
  }
}
