/*
 * Binds the views of the activity_jockey_chart layout into typed final fields, so callers reach
 * them without lookups of their own. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves ten child views by id in a fixed order, then passes them with the
 * root to the private constructor. The root must be a LinearLayout and fills both rootView and
 * resultsFront. A child id that is not found stops binding with an exception, so a returned
 * instance always holds every view.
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

public final class ActivityJockeyChartBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object as resultsFront.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView jockeyFollow;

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
  public final StickyListHeadersListView performancesListview;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout resultsFront;

  private ActivityJockeyChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView emptyMessageLabel, @NonNull ImageView imageStreaming,
      @NonNull ImageView jockeyFollow, @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage,
      @NonNull StickyListHeadersListView performancesListview,
      @NonNull LinearLayout resultsFront) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.imageStreaming = imageStreaming;
    this.jockeyFollow = jockeyFollow;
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
  public static ActivityJockeyChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJockeyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The parent only shapes layout
    // parameters during inflation, and the view is added below once the tree exists, so bind
    // receives the layout's own root rather than the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_jockey_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJockeyChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves this block with the id that failed. For
    // example, if action_logo is found but empty_message_label is not, id is
    // R.id.empty_message_label and the later ids are never tried.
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

      id = R.id.jockey_follow;
      ImageView jockeyFollow = ViewBindings.findChildViewById(rootView, id);
      if (jockeyFollow == null) {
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

      // ViewBindings.findChildViewById searches only below the root and never matches the root
      // itself, so the root is taken by cast. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout resultsFront = (LinearLayout) rootView;

      return new ActivityJockeyChartBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
          imageStreaming, jockeyFollow, loginImage, menuView, notificationCounter,
          notificationsFrame, notificationsImage, performancesListview, resultsFront);
    }
    // getResourceName turns the numeric id back into a package:type/entry name such as
    // com.rallelor.hrumobile:id/empty_message_label, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
