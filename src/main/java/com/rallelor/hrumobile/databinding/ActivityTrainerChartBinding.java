/*
 * Turns the activity_trainer_chart layout into a holder of typed view references. inflate builds
 * the view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the holder or throws, naming the first id it could not find. The root
 * must be a LinearLayout, and the same object is exposed both by getRoot and as resultsFront.
 * Callers read the public final fields after bind returns; no field is looked up again.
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

public final class ActivityTrainerChartBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object as resultsFront.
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
   * Its type comes from the se.emilsjolander sticky-headers library, so the view with this id must
   * be of that class, or the assignment in bind fails its cast.
   */
  @NonNull
  public final StickyListHeadersListView performancesListview;

  @NonNull
  public final LinearLayout resultsFront;

  @NonNull
  public final ImageView trainerFollow;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityTrainerChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView emptyMessageLabel, @NonNull ImageView imageStreaming,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage,
      @NonNull StickyListHeadersListView performancesListview,
      @NonNull LinearLayout resultsFront, @NonNull ImageView trainerFollow) {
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
    this.trainerFollow = trainerFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainerChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainerChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done
    // separately because inflating with attach set to true would return the parent rather than the
    // new root, and bind needs the root. Calling with attachToParent true and a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_trainer_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainerChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the failing id out. Example: if
    // action_logo and empty_message_label are found but image_streaming is not, the message names
    // image_streaming and the later lookups never run.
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

      // No lookup here, since resultsFront is the root itself. This cast, like the one in the
      // constructor call, throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout resultsFront = (LinearLayout) rootView;

      id = R.id.trainer_follow;
      ImageView trainerFollow = ViewBindings.findChildViewById(rootView, id);
      if (trainerFollow == null) {
        break missingId;
      }

      return new ActivityTrainerChartBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
          imageStreaming, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, performancesListview, resultsFront, trainerFollow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
