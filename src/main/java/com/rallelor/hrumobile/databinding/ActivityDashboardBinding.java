/*
 * Binds the views of the activity_dashboard layout to typed fields: fourteen ImageViews and two
 * TextViews. Both inflate methods end in bind, which looks up each of the 16 required ids under
 * the given root. It builds an instance only when all of them are found; otherwise it throws with
 * the name of the first missing id. Instances are immutable holders of those references.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  /**
   * The nine btn fields are ordered alphabetically by name, not numerically, and the constructor
   * and bind follow that same order.
   */
  @NonNull
  public final ImageView btnEight;

  @NonNull
  public final ImageView btnFive;

  @NonNull
  public final ImageView btnFour;

  @NonNull
  public final ImageView btnNine;

  @NonNull
  public final ImageView btnOne;

  @NonNull
  public final ImageView btnSeven;

  @NonNull
  public final ImageView btnSix;

  @NonNull
  public final ImageView btnThree;

  @NonNull
  public final ImageView btnTwo;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Arguments are matched by position and most share the type ImageView, so two swapped arguments
   * would still compile and bind the wrong views. Keep field, constructor and bind order in step
   * when editing.
   */
  private ActivityDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ImageView btnEight, @NonNull ImageView btnFive, @NonNull ImageView btnFour,
      @NonNull ImageView btnNine, @NonNull ImageView btnOne, @NonNull ImageView btnSeven,
      @NonNull ImageView btnSix, @NonNull ImageView btnThree, @NonNull ImageView btnTwo,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage, @NonNull TextView loginText,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull ImageView notificationsImage) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.btnEight = btnEight;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnNine = btnNine;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.loginText = loginText;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsImage = notificationsImage;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this returns the layout's root itself. parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it. The view is
    // attached before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. The return
    // inside the block is reached only when all 16 lookups succeed.
    missingId: {
      id = R.id.action_logo;
      // Lookups search rootView's descendants. Assigning the generic result to an ImageView throws
      // ClassCastException if this id belongs to a view of another class.
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.btn_eight;
      ImageView btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btn_five;
      ImageView btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btn_four;
      ImageView btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_nine;
      ImageView btnNine = ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btn_one;
      ImageView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_seven;
      ImageView btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btn_six;
      ImageView btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btn_three;
      ImageView btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      ImageView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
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

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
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

      id = R.id.notifications_image;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of a different class fails here, after
      // all child lookups have passed.
      return new ActivityDashboardBinding((LinearLayout) rootView, actionLogo, btnEight, btnFive,
          btnFour, btnNine, btnOne, btnSeven, btnSix, btnThree, btnTwo, imageStreaming, loginImage,
          loginText, menuView, notificationCounter, notificationsImage);
    }
    // Converts the id of the first missing view, in lookup order, to its package:type/entry name
    // for the message. For example, with btn_five and btn_two both absent, only btn_five is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
