/*
 * Inflates or wraps the activity_info_dashboard layout and keeps its LinearLayout root plus eight
 * required child views in final fields. The inflate overloads and direct callers all pass through
 * bind, which looks each child up by ID in field order. It returns a complete object or throws on
 * the first missing ID, so an existing instance never holds a null view.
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

/**
 * The private constructor means bind is the only way to get an instance, after every view has been
 * found.
 */
public final class ActivityInfoDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView generalDescriptionTitle;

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
   * Stores references only; validation is done by bind before this is called.
   */
  private ActivityInfoDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView generalDescriptionTitle,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.generalDescriptionTitle = generalDescriptionTitle;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityInfoDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to inflate, but the view is added to it only by addView when
   * attachToParent is true; passing true with a null parent leaves nothing to add to.
   */
  @NonNull
  public static ActivityInfoDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView; if rootView is not a ViewGroup, the first lookup
   * (action_logo) fails and the error names it.
   */
  @NonNull
  public static ActivityInfoDashboardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block jumps past the return with id set to the failed lookup. If
    // general_description_title and notifications_image are both missing, only
    // general_description_title is named, since it is checked first.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.general_description_title;
      TextView generalDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalDescriptionTitle == null) {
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

      // All eight lookups have succeeded; the cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new ActivityInfoDashboardBinding((LinearLayout) rootView, actionLogo,
          generalDescriptionTitle, imageStreaming, loginImage, menuView, notificationCounter,
          notificationsFrame, notificationsImage);
    }
    // Gives a readable name such as "com.rallelor.hrumobile:id/menu_view" instead of the raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
