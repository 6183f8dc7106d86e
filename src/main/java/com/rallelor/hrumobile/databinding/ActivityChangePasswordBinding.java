/*
 * Gives the change-password screen typed, non-null handles to the views of its layout, so callers
 * skip repeated id lookups. Callers either call inflate, which inflates
 * R.layout.activity_change_password and hands the new root to bind, or call bind on a root they
 * already hold. bind searches for ten child ids one after another. It either builds the holder or
 * throws a NullPointerException naming the first id it failed to find. getRoot then returns the
 * root that bind received, cast to LinearLayout.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts whatever root it gets to LinearLayout, so a root of another type
   * fails with ClassCastException once every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView changePasswordTitle;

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
  public final EditText passwordNew;

  @NonNull
  public final EditText passwordNewRepeat;

  @NonNull
  public final EditText passwordOld;

  /**
   * Private, so bind is the only way in, and every field holds a view that bind found non-null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView changePasswordTitle,
      @NonNull ImageView imageStreaming, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull EditText passwordNew,
      @NonNull EditText passwordNewRepeat, @NonNull EditText passwordOld) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.changePasswordTitle = changePasswordTitle;
    this.imageStreaming = imageStreaming;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.passwordNew = passwordNew;
    this.passwordNewRepeat = passwordNewRepeat;
    this.passwordOld = passwordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated on its own, without layout params from any
    // container, and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, and
    // bind needs that root; a non-null parent still supplies layout params, and the root is
    // attached by hand afterwards. Passing attachToParent true with a null parent reaches addView
    // on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the search, so a break leaves that id in place. For example,
    // if password_new is absent, the first seven lookups succeed, id becomes R.id.password_new,
    // and control jumps past the return to the throw.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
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

      id = R.id.password_new;
      EditText passwordNew = ViewBindings.findChildViewById(rootView, id);
      if (passwordNew == null) {
        break missingId;
      }

      id = R.id.password_new_repeat;
      EditText passwordNewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewRepeat == null) {
        break missingId;
      }

      id = R.id.password_old;
      EditText passwordOld = ViewBindings.findChildViewById(rootView, id);
      if (passwordOld == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast fixes the root type to
      // LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, actionLogo,
          changePasswordTitle, imageStreaming, menuView, notificationCounter, notificationsFrame,
          notificationsImage, passwordNew, passwordNewRepeat, passwordOld);
    }
    // getResourceName converts the integer id into its full resource name for the message; the
    // NullPointerException reports a missing view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
