/*
 * Inflates or wraps the activity_history layout and keeps its LinearLayout root plus twelve child
 * views in final fields, so callers reach each widget without repeated lookups. Both inflate
 * overloads end in bind, so an inflated layout and a view the caller already has are bound the
 * same way. bind either returns an object with every field filled or throws, so any instance that
 * exists holds all twelve views. The root must be a LinearLayout, or the cast in bind throws.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallelor.hrumobile.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The constructor is private, so instances come only from bind, after every field has been checked
 * against null.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ListView bodyTextListview;

  @NonNull
  public final FrameLayout historyFrameLayoutViewPager;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final ImageView imageStreaming;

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
   * Only stores references; all null checks have already happened in bind before this runs.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ListView bodyTextListview, @NonNull FrameLayout historyFrameLayoutViewPager,
      @NonNull TextView historyTitle, @NonNull ImageView imageStreaming,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.bodyTextListview = bodyTextListview;
    this.historyFrameLayoutViewPager = historyFrameLayoutViewPager;
    this.historyTitle = historyTitle;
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
   * With a null parent the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater.inflate only so it can supply layout params; attachToRoot is
   * always false there, and attaching is done by addView when attachToParent is true.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected IDs. findChildViewById searches the
   * descendants of rootView, not rootView itself, and finds nothing if rootView is not a
   * ViewGroup, so in that case the first lookup (action_logo) fails.
   */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls to the error path with id still
    // holding the ID that failed. Later IDs are never tried, so if both menu_view and pager are
    // absent, only menu_view is reported.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.bodyText_listview;
      ListView bodyTextListview = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextListview == null) {
        break missingId;
      }

      id = R.id.history_frameLayout_ViewPager;
      FrameLayout historyFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyFrameLayoutViewPager == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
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

      // Reached only after all twelve lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityHistoryBinding((LinearLayout) rootView, actionLogo, bodyTextListview,
          historyFrameLayoutViewPager, historyTitle, imageStreaming, indicator, loginImage,
          menuView, notificationCounter, notificationsFrame, notificationsImage, pager);
    }
    // The name has the "package:type/entry" form, e.g. "com.rallelor.hrumobile:id/pager" when only the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, when it is bound, rather than leaving a null
    // in a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
