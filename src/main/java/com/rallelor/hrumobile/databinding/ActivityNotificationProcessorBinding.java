/*
 * Wraps the root of the activity_notification_processor layout, which has no views bound by id, so
 * the binding gives only getRoot.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelor.hrumobile.R;

public final class ActivityNotificationProcessorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityNotificationProcessorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationProcessorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationProcessorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching, if asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_processor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationProcessorBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only thing that rejects a
    // null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top view to be a RelativeLayout; any other type throws
    // ClassCastException here.
    return new ActivityNotificationProcessorBinding((RelativeLayout) rootView);
  }
}
