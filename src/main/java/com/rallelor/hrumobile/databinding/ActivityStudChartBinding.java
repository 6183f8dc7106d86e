/*
 * Holds typed references to the views of the activity_stud_chart layout, including a sticky-header
 * list and a stud_follow image. Instances come only from bind, called either directly on an
 * existing root or through inflate, which inflates the layout first and optionally adds it to a
 * parent. bind resolves ten ids one after another and returns a new instance only if all of them
 * resolve. The first missing id stops the search and is reported in a NullPointerException.
 * resultsFront is not looked up; it is the LinearLayout root itself.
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

public final class ActivityStudChartBinding implements ViewBinding {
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

  @NonNull
  public final StickyListHeadersListView performancesListview;

  /**
   * Same object as rootView; bind sets it from the root, not from a child id.
   */
  @NonNull
  public final LinearLayout resultsFront;

  @NonNull
  public final ImageView studFollow;

  /**
   * Private, so only bind creates instances, after every view has been checked for null.
   */
  private ActivityStudChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView emptyMessageLabel, @NonNull ImageView imageStreaming,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage,
      @NonNull StickyListHeadersListView performancesListview, @NonNull LinearLayout resultsFront,
      @NonNull ImageView studFollow) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.performancesListview = performancesListview;
    this.resultsFront = resultsFront;
    this.studFollow = studFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here defers attachment to the addView call below, and parent only shapes the
    // root's layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stud_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set and skips the lookups after it. Example: if
    // performances_listview is missing, the ninth lookup breaks and stud_follow is never searched.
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

      id = R.id.performances_listview;
      StickyListHeadersListView performancesListview = ViewBindings.findChildViewById(rootView, id);
      if (performancesListview == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so it cannot affect which id is
      // reported. A root that is not a LinearLayout fails here with ClassCastException instead.
      LinearLayout resultsFront = (LinearLayout) rootView;

      id = R.id.stud_follow;
      ImageView studFollow = ViewBindings.findChildViewById(rootView, id);
      if (studFollow == null) {
        break missingId;
      }

      return new ActivityStudChartBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
          imageStreaming, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, performancesListview, resultsFront, studFollow);
    }
    // Runs only after a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
