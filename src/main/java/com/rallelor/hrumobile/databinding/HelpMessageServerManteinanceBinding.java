/*
 * Binds R.layout.help_message_server_manteinance: a LinearLayout root with a Button and a
 * TextView, each exposed as a final public field. Either inflate overload creates the view and
 * hands it to bind. bind finds both children before calling the private constructor, and throws
 * naming the first missing id if either is absent.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class HelpMessageServerManteinanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final TextView serverUnderManteinanceDialogText;

  private HelpMessageServerManteinanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButtonOK, @NonNull TextView serverUnderManteinanceDialogText) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.serverUnderManteinanceDialogText = serverUnderManteinanceDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpMessageServerManteinanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpMessageServerManteinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout parameters.
    // addView below runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.help_message_server_manteinance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpMessageServerManteinanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    // dialogButtonOK is searched first, so if both children are missing the message names
    // dialogButtonOK. If only the TextView is missing, id has already moved on to
    // R.id.serverUnderManteinanceDialogText before the break.
    missingId: {
      id = R.id.dialogButtonOK;
      Button dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.serverUnderManteinanceDialogText;
      TextView serverUnderManteinanceDialogText = ViewBindings.findChildViewById(rootView, id);
      if (serverUnderManteinanceDialogText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new HelpMessageServerManteinanceBinding((LinearLayout) rootView, dialogButtonOK,
          serverUnderManteinanceDialogText);
    }
    // Runs only after a break; getResourceName turns the stored id into its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
