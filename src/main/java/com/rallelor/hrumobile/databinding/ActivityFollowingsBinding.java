/*
 * Binds the views of the activity_followings layout to typed fields, including the followings
 * list, whose type comes from the stickylistheaders library rather than the platform. Both inflate
 * methods delegate to bind. bind requires each of the 9 ids under the root and throws on the first
 * one it cannot find.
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListViewWithGestures;

public final class ActivityFollowingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView emptyMessageLabel;

  /**
   * bind assigns the lookup result to this library type, so the view with this id must be that
   * class or a subclass, or binding fails with a ClassCastException.
   */
  @NonNull
  public final StickyListHeadersListViewWithGestures followingsListview;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  @NonNull
  public final TextView saloonListTitle;

  /**
   * Takes its arguments by position and is called only from bind, once every argument is known to
   * be non-null.
   */
  private ActivityFollowingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView emptyMessageLabel,
      @NonNull StickyListHeadersListViewWithGestures followingsListview,
      @NonNull ImageView imageStreaming, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull TextView saloonListTitle) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.followingsListview = followingsListview;
    this.imageStreaming = imageStreaming;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.saloonListTitle = saloonListTitle;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root. A non-null
    // parent only supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_followings, parent, false);
    // Requires a non-null parent when true. The root is added before binding, so it remains in
    // parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowingsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id naming the missing view. The constructor call is
    // reached only when all nine lookups succeed.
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

      id = R.id.followings_listview;
      StickyListHeadersListViewWithGestures followingsListview = ViewBindings.findChildViewById(rootView, id);
      if (followingsListview == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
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

      id = R.id.saloon_list_title;
      TextView saloonListTitle = ViewBindings.findChildViewById(rootView, id);
      if (saloonListTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and this cast checks that only after every child lookup
      // has passed.
      return new ActivityFollowingsBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
          followingsListview, imageStreaming, menuView, notificationCounter, notificationsFrame,
          notificationsImage, saloonListTitle);
    }
    // Because lookups stop at the first null, the message names only the earliest missing id in
    // field order. For example, it names followings_listview even when saloon_list_title is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
