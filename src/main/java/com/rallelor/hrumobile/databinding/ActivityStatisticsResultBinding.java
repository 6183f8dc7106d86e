/*
 * Holds typed references to the views of the activity_statistics_result layout. inflate builds the
 * view tree from that layout, optionally adds it to a parent, and hands the root to bind. bind can
 * also be called directly on a root inflated elsewhere. It checks ten ids in a fixed order and
 * constructs the object only when each one is found; otherwise it throws a NullPointerException
 * naming the first missing id. The root must be a LinearLayout and also serves as resultsFront.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityStatisticsResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView emptyMessageLabel;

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

  /**
   * Holds the root view, assigned in bind without any id lookup.
   */
  @NonNull
  public final LinearLayout resultsFront;

  @NonNull
  public final TextView statisticsListTitle;

  /**
   * A stickylistheaders list type, distinct from android.widget.ListView.
   */
  @NonNull
  public final StickyListHeadersListView statisticsresultsListview;

  private ActivityStatisticsResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView emptyMessageLabel,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull LinearLayout resultsFront,
      @NonNull TextView statisticsListTitle,
      @NonNull StickyListHeadersListView statisticsresultsListview) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.resultsFront = resultsFront;
    this.statisticsListTitle = statisticsListTitle;
    this.statisticsresultsListview = statisticsresultsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater gets false while parent still
    // supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_statistics_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block without returning only through a break, and id then holds the
    // lookup that returned null. Example: if only login_image is absent, the first three lookups
    // succeed, the fourth breaks, and the message names login_image.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.empty_message_label;
      TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLabel == null) {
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

      // The root itself, cast without a lookup. A root of another type fails here with
      // ClassCastException once the eight lookups above have passed.
      LinearLayout resultsFront = (LinearLayout) rootView;

      id = R.id.statistics_list_title;
      TextView statisticsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsListTitle == null) {
        break missingId;
      }

      id = R.id.statisticsresults_listview;
      StickyListHeadersListView statisticsresultsListview = ViewBindings.findChildViewById(rootView, id);
      if (statisticsresultsListview == null) {
        break missingId;
      }

      return new ActivityStatisticsResultBinding((LinearLayout) rootView, actionLogo,
          emptyMessageLabel, imageStreaming, loginImage, menuView, notificationCounter,
          notificationsFrame, notificationsImage, resultsFront, statisticsListTitle,
          statisticsresultsListview);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the layout
    // id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
