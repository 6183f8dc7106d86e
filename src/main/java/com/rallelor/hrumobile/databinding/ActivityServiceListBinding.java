/*
 * Collects the LinearLayout root of the activity_service_list layout and its twelve looked-up
 * views into final fields of one object. These include a ViewPager, a CirclePageIndicator, the
 * frame named for the pager and the service ListView. Both inflate overloads create the tree and
 * hand its root to bind, which also works on a root inflated elsewhere. bind tries each id in a
 * fixed order and stops with an exception at the first one it cannot find, so an object exists
 * only when all twelve are present.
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
 * bind is the only caller of the private constructor, so each public field is non-null and fixed
 * once an object exists.
 */
public final class ActivityServiceListBinding implements ViewBinding {
  /**
   * The layout's outermost view, which every other field lies beneath.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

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
  public final FrameLayout serviceListFrameLayoutViewPager;

  @NonNull
  public final TextView serviceListTitle;

  @NonNull
  public final ListView serviceListview;

  /**
   * Stores the views as passed; bind did the null checks beforehand.
   */
  private ActivityServiceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ImageView imageStreaming, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull ViewPager pager,
      @NonNull FrameLayout serviceListFrameLayoutViewPager, @NonNull TextView serviceListTitle,
      @NonNull ListView serviceListview) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pager = pager;
    this.serviceListFrameLayoutViewPager = serviceListFrameLayoutViewPager;
    this.serviceListTitle = serviceListTitle;
    this.serviceListview = serviceListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root for bind, whereas true would make it
    // return the parent. The parent argument only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_service_list, parent, false);
    if (attachToParent) {
      // Attachment happens here, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // The id assigned before each lookup stays in id when that lookup fails, so only the first
    // missing view is reported. If indicator and pager were both absent, the message would name
    // indicator.
    missingId: {
      id = R.id.action_logo;
      // Looks through the root's descendants, not the root itself, and returns null when no view
      // has the id.
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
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
      // The result is cast to the declared type on assignment, so a view of another class with
      // this id throws ClassCastException.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.service_list_frameLayout_ViewPager;
      FrameLayout serviceListFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (serviceListFrameLayoutViewPager == null) {
        break missingId;
      }

      id = R.id.service_list_title;
      TextView serviceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceListTitle == null) {
        break missingId;
      }

      id = R.id.service_listview;
      ListView serviceListview = ViewBindings.findChildViewById(rootView, id);
      if (serviceListview == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityServiceListBinding((LinearLayout) rootView, actionLogo, imageStreaming,
          indicator, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, pager, serviceListFrameLayoutViewPager, serviceListTitle,
          serviceListview);
    }
    // The numeric id is turned into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
