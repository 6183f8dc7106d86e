/*
 * Holds typed references to the seven required children of the activity_login layout, plus its
 * LinearLayout root. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and builds the instance only when every one is found. Otherwise it throws with the name of
 * the first absent id.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.rallelor.hrumobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  /**
   * The lookup result is cast to the declared type LoginButton at this assignment, so a view of
   * another class under this id throws ClassCastException during bind.
   */
  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final ScrollView goneable;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView recoveryText;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull LoginButton fbLoginButton, @NonNull ScrollView goneable, @NonNull Button loginButton,
      @NonNull EditText loginField, @NonNull EditText passwordField,
      @NonNull TextView recoveryText) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.fbLoginButton = fbLoginButton;
    this.goneable = goneable;
    this.loginButton = loginButton;
    this.loginField = loginField;
    this.passwordField = passwordField;
    this.recoveryText = recoveryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root itself; a parent, when
    // given, only supplies layout parameters. attachToParent may be true only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries out the id that was not found. For
    // example, a layout without password_field stops after login_field, with id left at
    // R.id.password_field.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.goneable;
      ScrollView goneable = ViewBindings.findChildViewById(rootView, id);
      if (goneable == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_field;
      EditText loginField = ViewBindings.findChildViewById(rootView, id);
      if (loginField == null) {
        break missingId;
      }

      id = R.id.password_field;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.recovery_text;
      TextView recoveryText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast assumes the layout's top view is a
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, actionLogo, fbLoginButton, goneable,
          loginButton, loginField, passwordField, recoveryText);
    }
    // Gives the package:type/entry name, such as com.rallelor.hrumobile:id/password_field, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
