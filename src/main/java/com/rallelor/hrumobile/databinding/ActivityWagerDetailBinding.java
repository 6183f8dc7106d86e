/*
 * Turns the activity_wager_detail layout into a holder of twelve typed children plus its
 * LinearLayout root. inflate builds the tree and hands the root to bind. bind looks up every child
 * by id, from action_logo through wager_list_title. It returns the holder only when all twelve are
 * present, and otherwise throws with the name of the first missing id. The holder includes a
 * ViewPager with a CirclePageIndicator and the FrameLayout whose id names the ViewPager, all of
 * which must exist in the layout for bind to succeed.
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

public final class ActivityWagerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  /**
   * A plain ListView, unlike the sticky-header lists of the other screens; the assignment in bind
   * requires that type.
   */
  @NonNull
  public final ListView bodyTextListview;

  @NonNull
  public final ImageView imageStreaming;

  /**
   * Its type comes from the com.viewpagerindicator library, and it is found by id like any other
   * child. A view of another class under this id makes bind throw ClassCastException.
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

  /**
   * A required child; an absent pager makes bind throw with the name pager.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Found by its own id, so it is a separate view from both the root and the pager.
   */
  @NonNull
  public final FrameLayout wagerDetailFrameLayoutViewPager;

  @NonNull
  public final TextView wagerListTitle;

  /**
   * Private: bind is the only caller, and it passes all thirteen references non-null.
   */
  private ActivityWagerDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ListView bodyTextListview, @NonNull ImageView imageStreaming,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull ViewPager pager, @NonNull FrameLayout wagerDetailFrameLayoutViewPager,
      @NonNull TextView wagerListTitle) {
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
    this.wagerDetailFrameLayoutViewPager = wagerDetailFrameLayoutViewPager;
    this.wagerListTitle = wagerListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params. addView is done separately because an
    // attaching inflate would return the parent and bind would receive the wrong view.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_wager_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWagerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it on the failing view. Example: with
    // everything up to notifications_image present but pager absent, the message names pager, and
    // the last two views are never searched for.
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

      id = R.id.wager_detail_frameLayout_ViewPager;
      FrameLayout wagerDetailFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wagerDetailFrameLayoutViewPager == null) {
        break missingId;
      }

      id = R.id.wager_list_title;
      TextView wagerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (wagerListTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout; all lookups
      // have already passed by this point.
      return new ActivityWagerDetailBinding((LinearLayout) rootView, actionLogo, bodyTextListview,
          imageStreaming, indicator, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, pager, wagerDetailFrameLayoutViewPager, wagerListTitle);
    }
    // Only a break leads here; getResourceName expands the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
