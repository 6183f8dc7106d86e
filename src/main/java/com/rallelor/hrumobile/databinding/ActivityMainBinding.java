/*
 * Binds the activity_main layout: a LinearLayout root with a logo image, two buttons and a
 * ScrollView named goneable somewhere beneath it. inflate builds the tree, and bind resolves the
 * four views by id and throws if any is absent, so the fields of a returned instance are never
 * null.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnNoAccept;

  @NonNull
  public final ScrollView goneable;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull Button btnAccept, @NonNull Button btnNoAccept, @NonNull ScrollView goneable) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.btnAccept = btnAccept;
    this.btnNoAccept = btnNoAccept;
    this.goneable = goneable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unparented and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root, not the parent. Adding it
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried in field order, and the first null breaks out with id still naming it. For
    // example, id is R.id.btn_no_accept when only that button is missing.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_no_accept;
      Button btnNoAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAccept == null) {
        break missingId;
      }

      id = R.id.goneable;
      ScrollView goneable = ViewBindings.findChildViewById(rootView, id);
      if (goneable == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, actionLogo, btnAccept, btnNoAccept,
          goneable);
    }
    // Maps the failed id back to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
