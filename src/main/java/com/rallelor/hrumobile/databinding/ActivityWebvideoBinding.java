/*
 * Turns the activity_webvideo layout, whose root must be a RelativeLayout, into a holder with a
 * single WebView found by the id myWebVideo. inflate creates the tree and hands its root to bind,
 * which throws a NullPointerException naming that id if the view is absent.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityWebvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView myWebVideo;

  private ActivityWebvideoBinding(@NonNull RelativeLayout rootView, @NonNull WebView myWebVideo) {
    this.rootView = rootView;
    this.myWebVideo = myWebVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached separately so that bind gets the new
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_webvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebvideoBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break; the only id checked here is
    // myWebVideo.
    int id;
    missingId: {
      id = R.id.myWebVideo;
      WebView myWebVideo = ViewBindings.findChildViewById(rootView, id);
      if (myWebVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityWebvideoBinding((RelativeLayout) rootView, myWebVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
