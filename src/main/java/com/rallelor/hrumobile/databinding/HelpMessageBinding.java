/*
 * Binds the help message layout: a LinearLayout root holding three ImageViews and a Button, each
 * exposed as a final public field. Both inflate overloads lead to bind. bind calls the private
 * constructor only if all four children are found, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot returns the stored LinearLayout unchanged.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class HelpMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView apprenticeIcon;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView raceNotificationBell;

  private HelpMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView apprenticeIcon,
      @NonNull Button dialogButtonOK, @NonNull ImageView playButton,
      @NonNull ImageView raceNotificationBell) {
    this.rootView = rootView;
    this.apprenticeIcon = apprenticeIcon;
    this.dialogButtonOK = dialogButtonOK;
    this.playButton = playButton;
    this.raceNotificationBell = raceNotificationBell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout parameters apply to the
    // root. Attaching is decided by attachToParent, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.help_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    // Example: if apprenticeIcon and dialogButtonOK are found but playButton is not, the break
    // leaves id equal to R.id.playButton, and race_notification_bell is never searched.
    missingId: {
      id = R.id.apprenticeIcon;
      ImageView apprenticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (apprenticeIcon == null) {
        break missingId;
      }

      id = R.id.dialogButtonOK;
      Button dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.race_notification_bell;
      ImageView raceNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (raceNotificationBell == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child was found.
      return new HelpMessageBinding((LinearLayout) rootView, apprenticeIcon, dialogButtonOK,
          playButton, raceNotificationBell);
    }
    // Runs only after a break; the id left by the last lookup becomes the resource name in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
