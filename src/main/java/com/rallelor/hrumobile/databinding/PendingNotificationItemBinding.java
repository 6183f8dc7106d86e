/*
 * Wraps one row of the pending_notification_item layout, holding typed final references to its
 * FrameLayout root and seven public view fields. The inflate overloads create the tree and hand it
 * to bind, and bind can also wrap an already inflated view. bind resolves six children by id and
 * takes the root itself for a seventh field. It throws NullPointerException naming the first id it
 * cannot find, so a returned binding has no null fields.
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

public final class PendingNotificationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutArrow;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final FrameLayout notifBack;

  @NonNull
  public final TextView notificationDatetime;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final ImageView notificationSymbol;

  @NonNull
  public final FrameLayout swipingLayout;

  private PendingNotificationItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutArrow, @NonNull ImageView listItemArrow,
      @NonNull FrameLayout notifBack, @NonNull TextView notificationDatetime,
      @NonNull TextView notificationMessage, @NonNull ImageView notificationSymbol,
      @NonNull FrameLayout swipingLayout) {
    this.rootView = rootView;
    this.layoutArrow = layoutArrow;
    this.listItemArrow = listItemArrow;
    this.notifBack = notifBack;
    this.notificationDatetime = notificationDatetime;
    this.notificationMessage = notificationMessage;
    this.notificationSymbol = notificationSymbol;
    this.swipingLayout = swipingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params. The view is added by hand below, only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pending_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingNotificationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_arrow;
      // layout_arrow is checked first, so if it and list_item_arrow are both absent, the error
      // names layout_arrow.
      LinearLayout layoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrow == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // notifBack is the root itself, cast rather than found by id, so notifBack and getRoot() are
      // one object, while swipingLayout is a separate FrameLayout found below it. A root that is
      // not a FrameLayout throws ClassCastException here, after the two arrow lookups have already
      // passed.
      FrameLayout notifBack = (FrameLayout) rootView;

      id = R.id.notification_datetime;
      TextView notificationDatetime = ViewBindings.findChildViewById(rootView, id);
      if (notificationDatetime == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notification_symbol;
      ImageView notificationSymbol = ViewBindings.findChildViewById(rootView, id);
      if (notificationSymbol == null) {
        break missingId;
      }

      id = R.id.swiping_layout;
      FrameLayout swipingLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipingLayout == null) {
        break missingId;
      }

      return new PendingNotificationItemBinding((FrameLayout) rootView, layoutArrow, listItemArrow,
          notifBack, notificationDatetime, notificationMessage, notificationSymbol, swipingLayout);
    }
    // The numeric id becomes its full resource name, e.g. "com.rallelor.hrumobile:id/swiping_layout",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
