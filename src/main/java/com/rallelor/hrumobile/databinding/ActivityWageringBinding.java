/*
 * Turns the activity_wagering layout into a holder of nine typed children and its LinearLayout
 * root. inflate creates the tree, and bind then checks each child by id in a fixed order. bind
 * returns a holder only when every child is found; otherwise it throws, naming the first id that
 * is missing. Unlike the chart and corona screens, this layout has no resultsFront field, so the
 * root is reachable only through getRoot.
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

public final class ActivityWageringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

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
  public final TextView wagerListTitle;

  /**
   * A plain ListView; a view of another class under this id fails the typed assignment in bind.
   */
  @NonNull
  public final ListView wagersListview;

  /**
   * Private, so every instance comes from a bind call in which all ten references were found.
   */
  private ActivityWageringBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull TextView wagerListTitle,
      @NonNull ListView wagersListview) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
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
  public static ActivityWageringBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWageringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params. Attaching is manual because an attaching inflate
    // returns the parent, not the root bind needs. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_wagering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWageringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go from action_logo to wagers_listview. Example: if menu_view is missing, id holds
    // menu_view at the break, and the five lookups after it are skipped.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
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

      // Every lookup has passed by now; the cast can still throw ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityWageringBinding((LinearLayout) rootView, actionLogo, imageStreaming,
          loginImage, menuView, notificationCounter, notificationsFrame, notificationsImage,
          wagerListTitle, wagersListview);
    }
    // Reached only by a break, so id is the missing view's id, and the message gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
