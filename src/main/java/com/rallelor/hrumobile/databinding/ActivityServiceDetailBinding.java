/*
 * Gives one object with final, non-null references to the LinearLayout root of the
 * activity_service_detail layout and its twelve looked-up views. These include a ViewPager, a
 * CirclePageIndicator, the frame named for the pager and a ListView. The inflate overloads build
 * the tree and pass its root to bind, which also accepts a root inflated elsewhere. bind checks
 * ids one by one in a fixed order and throws for the first missing one, so construction happens
 * only when all twelve are found.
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
 * Instances are made only by bind through the private constructor, and no field is ever
 * reassigned.
 */
public final class ActivityServiceDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ListView bodyTextListview;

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

  @NonNull
  public final FrameLayout serviceDetailFrameLayoutViewPager;

  @NonNull
  public final TextView serviceListTitle;

  /**
   * Copies each argument into its field without checks, relying on bind having rejected nulls
   * first.
   */
  private ActivityServiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull ListView bodyTextListview,
      @NonNull ImageView imageStreaming, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull ViewPager pager,
      @NonNull FrameLayout serviceDetailFrameLayoutViewPager, @NonNull TextView serviceListTitle) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.bodyTextListview = bodyTextListview;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pager = pager;
    this.serviceDetailFrameLayoutViewPager = serviceDetailFrameLayoutViewPager;
    this.serviceListTitle = serviceListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, because inflate would then return the parent
    // and bind would run on the wrong view. The parent is passed only for layout params.
    View root = inflater.inflate(R.layout.activity_service_detail, parent, false);
    if (attachToParent) {
      // Manual attach: a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id is reassigned right before each lookup, so on a break it names the first absent view. For
    // example, with pager missing, the checks for the frame and title that follow never run.
    missingId: {
      id = R.id.action_logo;
      // Searches only the root's descendants, in child order, returning null rather than throwing
      // when no view matches.
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.bodyText_listview;
      ListView bodyTextListview = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextListview == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // with this id throws ClassCastException.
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

      id = R.id.service_detail_frameLayout_ViewPager;
      FrameLayout serviceDetailFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailFrameLayoutViewPager == null) {
        break missingId;
      }

      id = R.id.service_list_title;
      TextView serviceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListTitle == null) {
        break missingId;
      }

      // Only reached when all twelve were found; casting the root throws ClassCastException unless
      // it is a LinearLayout.
      return new ActivityServiceDetailBinding((LinearLayout) rootView, actionLogo, bodyTextListview,
          imageStreaming, indicator, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, pager, serviceDetailFrameLayoutViewPager, serviceListTitle);
    }
    // Turns the numeric id into its resource name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
