/*
 * Holds typed references to the views of the activity_arrivals layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout and passes the result to bind. bind
 * looks up each required child by id once and gives them all to the private constructor; callers
 * then read the public final fields and getRoot. If any lookup finds nothing, binding ends with a
 * NullPointerException naming the missing resource, so an instance exists only when all eleven
 * child views were found.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityArrivalsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView arrivalTitle;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Found under the framework id android.R.id.tabhost rather than an app id, as are tabcontent and
   * tabs, so the layout must give these three views those platform ids.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private ActivityArrivalsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView arrivalTitle, @NonNull ImageView imageStreaming,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.arrivalTitle = arrivalTitle;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArrivalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrivalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and that root is what bind receives. The parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_arrivals, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrivalsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten before each one, so when several views
      // are missing only the first in this order is reported.
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.arrival_title;
      TextView arrivalTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTitle == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.notification_counter;
      TextView notificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.notifications_frame;
      FrameLayout notificationsFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFrame == null) {
        break missingId;
      }

      id = R.id.notifications_image;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new ActivityArrivalsBinding((LinearLayout) rootView, actionLogo, arrivalTitle,
          imageStreaming, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, tabcontent, tabhost, tabs);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
