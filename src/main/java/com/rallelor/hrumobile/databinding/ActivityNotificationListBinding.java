/*
 * Gives typed access to the six required children of the activity_notification_list layout, among
 * them a sticky-header list view from the stickylistheaders library. inflate builds the layout and
 * passes its root to bind. bind finds each child by id in a fixed order and either returns a fully
 * filled instance or throws naming the first id it could not find. Fields are final, so an
 * instance keeps pointing at the views it was bound to.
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

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Must be this exact class or a subclass in the layout under notifications_listview; a view of
   * another class under that id fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final StickyListHeadersListViewWithGestures notificationsListview;

  private ActivityNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView emptyMessageLabel,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage,
      @NonNull StickyListHeadersListViewWithGestures notificationsListview) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.notificationsListview = notificationsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout's
    // root; the parent only supplies layout params until addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can report which id was absent.
    int id;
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

      id = R.id.notifications_listview;
      StickyListHeadersListViewWithGestures notificationsListview =
          ViewBindings.findChildViewById(rootView, id);
      if (notificationsListview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups have succeeded.
      return new ActivityNotificationListBinding((LinearLayout) rootView, actionLogo,
          emptyMessageLabel, notificationCounter, notificationsFrame, notificationsImage,
          notificationsListview);
    }
    // Only reached by break: if, say, empty_message_label is absent, id still holds
    // R.id.empty_message_label and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
