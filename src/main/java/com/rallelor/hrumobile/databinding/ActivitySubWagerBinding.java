/*
 * Holds typed references to the seven views that the activity_sub_wager layout must contain,
 * ending with a title and a plain android ListView. inflate turns the layout into a view tree,
 * optionally attaches it, and passes the root to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one that is absent. Unlike the statistics bindings, it has
 * no resultsFront field, so the root is reachable only through getRoot.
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

import com.rallelor.hrumobile.R;

public final class ActivitySubWagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  @NonNull
  public final TextView wagerListTitle;

  /**
   * A standard android.widget.ListView, so the usual ListAdapter API applies.
   */
  @NonNull
  public final ListView wagersListview;

  /**
   * Stores references only; bind ensures that none is null before calling this.
   */
  private ActivitySubWagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull TextView wagerListTitle, @NonNull ListView wagersListview) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.wagerListTitle = wagerListTitle;
    this.wagersListview = wagersListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubWagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubWagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_sub_wager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubWagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. Example: if wager_list_title is missing, six lookups run,
    // the sixth breaks, and wagers_listview is never checked.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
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

      id = R.id.wager_list_title;
      TextView wagerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (wagerListTitle == null) {
        break missingId;
      }

      id = R.id.wagers_listview;
      ListView wagersListview = ViewBindings.findChildViewById(rootView, id);
      if (wagersListview == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. A root that is not a LinearLayout
      // then throws ClassCastException instead of the missing-view error.
      return new ActivitySubWagerBinding((LinearLayout) rootView, actionLogo, menuView,
          notificationCounter, notificationsFrame, notificationsImage, wagerListTitle,
          wagersListview);
    }
    // Builds the exception text from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
