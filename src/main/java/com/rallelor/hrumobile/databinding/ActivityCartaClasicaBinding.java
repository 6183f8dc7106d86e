/*
 * Binds the activity_carta_clasica layout. bind finds eight child views by ID, among them the
 * StickyListHeadersListView cartaListview, its title and an empty-message label. It takes the root
 * itself as resultsFront and passes everything to the private constructor. The first missing ID
 * throws an exception naming it. The inflate overloads build the layout and always route through
 * bind.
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

public final class ActivityCartaClasicaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView cartaListTitle;

  @NonNull
  public final StickyListHeadersListView cartaListview;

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
   * The same object as rootView, since bind takes it from the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout resultsFront;

  /**
   * Private, so bind is the only way to build an instance. The TextView and ImageView parameters
   * are matched by position, so their order must stay in step with the call in bind.
   */
  private ActivityCartaClasicaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView cartaListTitle,
      @NonNull StickyListHeadersListView cartaListview, @NonNull TextView emptyMessageLabel,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull LinearLayout resultsFront) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.cartaListTitle = cartaListTitle;
    this.cartaListview = cartaListview;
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
  public static ActivityCartaClasicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartaClasicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_carta_clasica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartaClasicaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first, so after a break id names the failed view. For example, a layout
    // without carta_listview passes the first two lookups and throws naming carta_listview.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.carta_list_title;
      TextView cartaListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartaListTitle == null) {
        break missingId;
      }

      id = R.id.carta_listview;
      // The result is assigned to the library list type. Another view class at this ID throws
      // ClassCastException here instead of the missing-ID exception.
      StickyListHeadersListView cartaListview = ViewBindings.findChildViewById(rootView, id);
      if (cartaListview == null) {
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

      // The root is used directly because findChildViewById only searches below the root and would
      // never return the root itself.
      LinearLayout resultsFront = (LinearLayout) rootView;

      return new ActivityCartaClasicaBinding((LinearLayout) rootView, actionLogo, cartaListTitle,
          cartaListview, emptyMessageLabel, menuView, notificationCounter, notificationsFrame,
          notificationsImage, resultsFront);
    }
    // Turns the failed int ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
