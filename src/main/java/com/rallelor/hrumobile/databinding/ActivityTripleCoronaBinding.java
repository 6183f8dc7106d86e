/*
 * Turns the activity_triple_corona layout into a holder of typed views. inflate creates the tree
 * and passes its root to bind, which checks eight children by id in a fixed order. bind returns a
 * holder only when all eight are found; otherwise it throws, naming the first missing id. As in
 * the other list screens, the root is a LinearLayout, and getRoot and resultsFront return that
 * same object.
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

public final class ActivityTripleCoronaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView coronaListTitle;

  /**
   * Must be a sticky-headers list view, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StickyListHeadersListView coronaListview;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Never looked up by id; bind fills it with the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout resultsFront;

  /**
   * Private: only bind calls it, and only after every lookup has succeeded.
   */
  private ActivityTripleCoronaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView coronaListTitle,
      @NonNull StickyListHeadersListView coronaListview,
      @NonNull TextView emptyMessageLabel, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull LinearLayout resultsFront) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.coronaListTitle = coronaListTitle;
    this.coronaListview = coronaListview;
    this.emptyMessageLabel = emptyMessageLabel;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.resultsFront = resultsFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripleCoronaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripleCoronaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It is attached by hand afterwards because an
    // attaching inflate returns the parent instead of the new root. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_triple_corona, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripleCoronaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from action_logo to notifications_image. Example: if corona_listview is absent,
    // id still holds that value at the break, and the titles and views after it are never searched
    // for.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.corona_list_title;
      TextView coronaListTitle = ViewBindings.findChildViewById(rootView, id);
      if (coronaListTitle == null) {
        break missingId;
      }

      id = R.id.corona_listview;
      StickyListHeadersListView coronaListview = ViewBindings.findChildViewById(rootView, id);
      if (coronaListview == null) {
        break missingId;
      }

      id = R.id.empty_message_label;
      TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLabel == null) {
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

      // The root stands in for a looked-up child. If the layout's root is not a LinearLayout, this
      // line throws ClassCastException before the holder is built.
      LinearLayout resultsFront = (LinearLayout) rootView;

      return new ActivityTripleCoronaBinding((LinearLayout) rootView, actionLogo, coronaListTitle,
          coronaListview, emptyMessageLabel, menuView, notificationCounter, notificationsFrame,
          notificationsImage, resultsFront);
    }
    // Only a break gets here, so id always names a missing view; the message uses its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
