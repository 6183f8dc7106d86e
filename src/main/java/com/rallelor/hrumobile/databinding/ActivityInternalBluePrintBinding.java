/*
 * Inflates or wraps the activity_internal_blue_print layout, resolves ten child views by ID and
 * holds them with the LinearLayout root in final fields. Both inflate overloads end in bind, so a
 * freshly inflated view and one the caller already has are handled alike. bind checks each ID in
 * field order and stops at the first missing one, throwing a NullPointerException with its
 * resource name. A returned binding therefore has every view present, including the ViewPager and
 * the CirclePageIndicator from the viewpagerindicator library.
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
import androidx.viewpager.widget.ViewPager;

import com.rallelor.hrumobile.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Built only by bind, through the private constructor, so every public field is guaranteed
 * non-null.
 */
public final class ActivityInternalBluePrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView blueprintTitle;

  @NonNull
  public final ImageView imageStreaming;

  /**
   * Both indicator and pager are required, so a layout that lacks either one fails in bind.
   */
  @NonNull
  public final CirclePageIndicator indicator;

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
  public final ViewPager pager;

  /**
   * Assigns references without checks; bind has already ensured none of them is null.
   */
  private ActivityInternalBluePrintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView blueprintTitle,
      @NonNull ImageView imageStreaming, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.blueprintTitle = blueprintTitle;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container layout params and no attaching.
   */
  @NonNull
  public static ActivityInternalBluePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call; the view is joined to parent only by addView
   * when attachToParent is true, after which bind resolves the children.
   */
  @NonNull
  public static ActivityInternalBluePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_internal_blue_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below rootView, so the root itself is never matched; a
   * non-ViewGroup root fails at the first lookup, action_logo.
   */
  @NonNull
  public static ActivityInternalBluePrintBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A break carries id, the ID that just failed, to the error path below. Lookups after it are
    // skipped, so with blueprint_title and pager both absent, only blueprint_title is named.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.blueprint_title;
      TextView blueprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (blueprintTitle == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityInternalBluePrintBinding((LinearLayout) rootView, actionLogo,
          blueprintTitle, imageStreaming, indicator, loginImage, menuView, notificationCounter,
          notificationsFrame, notificationsImage, pager);
    }
    // e.g. a missing indicator is reported as "com.rallelor.hrumobile:id/indicator".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported when the layout is bound, instead of leaving a null field to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
