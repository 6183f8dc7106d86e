/*
 * Binds the activity_breeder_chart layout. The inflate overloads build it and pass the root to
 * bind, which finds ten child views by ID in a fixed order, uses the root itself as resultsFront
 * and hands everything to the private constructor. The first ID not found stops the search and
 * throws an exception naming that ID. performancesListview is typed as StickyListHeadersListView
 * from the stickylistheaders library, so the layout must use that class at that ID.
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

public final class ActivityBreederChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ImageView breederFollow;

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
   * The same object as rootView, because bind assigns it from the root instead of looking it up by
   * an ID.
   */
  @NonNull
  public final LinearLayout resultsFront;

  /**
   * Private, so only bind creates instances. The many ImageView parameters are matched by position
   * only, so their order must match the call in bind.
   */
  private ActivityBreederChartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull ImageView breederFollow,
      @NonNull TextView emptyMessageLabel, @NonNull ImageView imageStreaming,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage,
      @NonNull StickyListHeadersListView performancesListview,
      @NonNull LinearLayout resultsFront) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.breederFollow = breederFollow;
    this.emptyMessageLabel = emptyMessageLabel;
    this.imageStreaming = imageStreaming;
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
  public static ActivityBreederChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreederChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching happens by hand below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_breeder_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreederChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the view that was
    // missing. For example, a layout lacking breeder_follow passes the first lookup and throws
    // naming breeder_follow.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.breeder_follow;
      ImageView breederFollow = ViewBindings.findChildViewById(rootView, id);
      if (breederFollow == null) {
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
      // The result is assigned to the library list type. A plain ListView at this ID would throw
      // ClassCastException at this line, not the missing-ID exception.
      StickyListHeadersListView performancesListview = ViewBindings.findChildViewById(rootView, id);
      if (performancesListview == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches below the root. A lookup
      // for the root's own ID would return null and throw.
      LinearLayout resultsFront = (LinearLayout) rootView;

      // rootView is cast for the root here and for resultsFront above, so both fields hold the
      // same object.
      return new ActivityBreederChartBinding((LinearLayout) rootView, actionLogo, breederFollow,
          emptyMessageLabel, imageStreaming, loginImage, menuView, notificationCounter,
          notificationsFrame, notificationsImage, performancesListview, resultsFront);
    }
    // Converts the failed int ID into a package:type/entry name for the message. An ID unknown to
    // these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
