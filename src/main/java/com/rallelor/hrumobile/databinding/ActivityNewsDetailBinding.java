/*
 * Binds the activity_news_detail layout, whose LinearLayout root contains ten required views.
 * These include a ViewPager, a CirclePageIndicator and the bodyText ListView, along with image and
 * notification views. inflate produces the tree and bind fetches each view by id in order. Only
 * when none is missing does it call the private constructor; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ListView bodyTextListview;

  @NonNull
  public final ImageView imageStreaming;

  /**
   * A page indicator bound like any other child; nothing here connects it to pager.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView newsListTitle;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Found by the plain id pager, the last view bind checks.
   */
  @NonNull
  public final ViewPager pager;

  private ActivityNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ListView bodyTextListview, @NonNull ImageView imageStreaming,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView menuView,
      @NonNull TextView newsListTitle, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.bodyTextListview = bodyTextListview;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.menuView = menuView;
    this.newsListTitle = newsListTitle;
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

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root that bind expects.
    // Attaching is done separately afterwards and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and each one sets id first, so a failing lookup breaks out with
    // its own id. For example, if indicator is missing, id is R.id.indicator and menu_view through
    // pager are never checked.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      // The resource id is bodyText_listview with a capital T; the field name folds it into
      // bodyTextListview.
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

      id = R.id.menu_view;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.news_list_title;
      TextView newsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsListTitle == null) {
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

      // Only reached with all ten views found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityNewsDetailBinding((LinearLayout) rootView, actionLogo, bodyTextListview,
          imageStreaming, indicator, menuView, newsListTitle, notificationCounter,
          notificationsFrame, notificationsImage, pager);
    }
    // Turns the failed numeric id into its resource name, such as
    // com.rallelor.hrumobile:id/indicator, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
