/*
 * Inflates or wraps the activity_horse_chart layout, resolves ten child views by ID and keeps them
 * in final fields alongside the LinearLayout root. Either inflate overload hands the result to
 * bind, which returns a complete object or throws, naming the first missing ID. resultsFront is
 * the root itself, taken by a cast rather than a lookup, so rootView and resultsFront always hold
 * the same object.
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

/**
 * Instances come only from bind, since the constructor is private, so no field is ever null.
 */
public final class ActivityHorseChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final ImageView horseFollow;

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
   * A list type from the stickylistheaders library rather than the platform ListView; it is still
   * required, and bind fails without it.
   */
  @NonNull
  public final StickyListHeadersListView performancesListview;

  /**
   * Same object as rootView; it is never looked up among the children.
   */
  @NonNull
  public final LinearLayout resultsFront;

  private ActivityHorseChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView emptyMessageLabel, @NonNull ImageView horseFollow,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull StickyListHeadersListView performancesListview,
      @NonNull LinearLayout resultsFront) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.horseFollow = horseFollow;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.performancesListview = performancesListview;
    this.resultsFront = resultsFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorseChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so it can supply layout params; the view is added to it
   * by addView, and only when attachToParent is true.
   */
  @NonNull
  public static ActivityHorseChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_horse_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so it could never return the root; this is why
   * resultsFront is filled directly from rootView.
   */
  @NonNull
  public static ActivityHorseChartBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order and a break stops at the first failure. With horse_follow and
    // menu_view both missing, the message names horse_follow.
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

      id = R.id.horse_follow;
      ImageView horseFollow = ViewBindings.findChildViewById(rootView, id);
      if (horseFollow == null) {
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

      id = R.id.performances_listview;
      StickyListHeadersListView performancesListview = ViewBindings.findChildViewById(rootView, id);
      if (performancesListview == null) {
        break missingId;
      }

      // No lookup is needed here, so this step cannot break out; a root that is not a LinearLayout
      // throws ClassCastException instead.
      LinearLayout resultsFront = (LinearLayout) rootView;

      // The first and last arguments are the same root view.
      return new ActivityHorseChartBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
          horseFollow, imageStreaming, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, performancesListview, resultsFront);
    }
    // getResourceName gives the failed integer ID as package:type/entry, e.g.
    // com.rallelor.hrumobile:id/horse_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
