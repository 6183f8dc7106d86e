/*
 * Wraps the header_invisible layout, whose binding holds only its LinearLayout root and no child
 * views. The inflate overloads create the tree and pass it to bind, which does no ID lookups and
 * so cannot fail on a missing child.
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

public final class HeaderInvisibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderInvisibleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInvisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInvisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other headers, the parent only supplies layout params here, and attaching happens
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_invisible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInvisibleBinding bind(@NonNull View rootView) {
    // Without this check the cast below would turn null into a binding with a null root, so a null
    // argument fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderInvisibleBinding((LinearLayout) rootView);
  }
}
