/*
 * Gives typed access to the activity_prices_hours layout: a LinearLayout root holding image, text
 * and layout views plus a TabHost with its TabWidget and content FrameLayout. inflate creates the
 * tree and calls bind, which looks up each child in a fixed order and throws on the first one
 * missing. Three lookups use platform ids from android.R rather than the app's R. One field is the
 * root itself rather than a found child.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityPricesHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final LinearLayout filterPop;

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
  public final TextView pricehoursTitle;

  /**
   * Always the same object as rootView; bind assigns the root to it directly instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout pricesFront;

  @NonNull
  public final ImageView racetrackIcon;

  @NonNull
  public final TextView racetrackName;

  /**
   * tabcontent, tabhost and tabs come from the framework ids android.R.id.tabcontent, tabhost and
   * tabs, the ids a TabHost looks for when it is set up.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  /**
   * Stores references only; pricesFront and rootView arrive as the same view from bind.
   */
  private ActivityPricesHoursBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull LinearLayout filterPop,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull TextView pricehoursTitle, @NonNull LinearLayout pricesFront,
      @NonNull ImageView racetrackIcon, @NonNull TextView racetrackName,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.filterPop = filterPop;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pricehoursTitle = pricehoursTitle;
    this.pricesFront = pricesFront;
    this.racetrackIcon = racetrackIcon;
    this.racetrackName = racetrackName;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPricesHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPricesHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, attachToRoot is false and any attach is done by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prices_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPricesHoursBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the throw after the block names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.filter_pop;
      LinearLayout filterPop = ViewBindings.findChildViewById(rootView, id);
      if (filterPop == null) {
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

      id = R.id.pricehours_title;
      TextView pricehoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricehoursTitle == null) {
        break missingId;
      }

      // Taken from rootView with no lookup, since findChildViewById searches only below the root;
      // with no id check, this step can never jump to the throw.
      LinearLayout pricesFront = (LinearLayout) rootView;

      id = R.id.racetrack_icon;
      ImageView racetrackIcon = ViewBindings.findChildViewById(rootView, id);
      if (racetrackIcon == null) {
        break missingId;
      }

      id = R.id.racetrack_name;
      TextView racetrackName = ViewBindings.findChildViewById(rootView, id);
      if (racetrackName == null) {
        break missingId;
      }

      // From here on the ids come from android.R, so a missing one is reported with the android
      // package, e.g. android:id/tabcontent.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as pricesFront, so getRoot() and
      // pricesFront refer to one LinearLayout.
      return new ActivityPricesHoursBinding((LinearLayout) rootView, actionLogo, filterPop,
          imageStreaming, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, pricehoursTitle, pricesFront, racetrackIcon, racetrackName, tabcontent,
          tabhost, tabs);
    }
    // Reached only through break, with id still set to the lookup that returned null, e.g.
    // R.id.login_image gives a name ending in id/login_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
