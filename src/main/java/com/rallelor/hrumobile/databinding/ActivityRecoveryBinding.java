/*
 * Binds the recovery screen layout and exposes its logo image and e-mail EditText as fields.
 * Either inflate overload builds the tree from activity_recovery and hands it to bind. bind looks
 * both views up by ID and throws if either is absent, and the private constructor only stores what
 * bind found.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final EditText recoveryEmailField;

  private ActivityRecoveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull EditText recoveryEmailField) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.recoveryEmailField = recoveryEmailField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the result is the layout root. Attaching, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so if only the e-mail field is missing the error names
    // recovery_email_field, not action_logo.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.recovery_email_field;
      EditText recoveryEmailField = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailField == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws if the root of the given tree is
      // not a LinearLayout.
      return new ActivityRecoveryBinding((LinearLayout) rootView, actionLogo, recoveryEmailField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the numeric ID back into its resource name so the message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
