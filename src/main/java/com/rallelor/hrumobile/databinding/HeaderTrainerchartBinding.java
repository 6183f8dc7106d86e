/*
 * Binds the header_trainerchart layout, rooted in a LinearLayout, exposing one ImageView and five
 * TextViews as final fields. inflate builds the view tree and hands its root to bind, which
 * searches the root's descendants for each id in turn, stops at the first one not found and
 * reports it by resource name; a binding is returned only when all six are present.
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

public final class HeaderTrainerchartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are filled once by the private constructor, which only bind calls, so every field of a
   * returned binding refers to a found view.
   */
  @NonNull
  public final ImageView jockeyPhoto;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView trainerName;

  @NonNull
  public final TextView trainerSeconds;

  @NonNull
  public final TextView trainerThirds;

  @NonNull
  public final TextView trainerWons;

  private HeaderTrainerchartBinding(@NonNull LinearLayout rootView, @NonNull ImageView jockeyPhoto,
      @NonNull TextView textHeader, @NonNull TextView trainerName, @NonNull TextView trainerSeconds,
      @NonNull TextView trainerThirds, @NonNull TextView trainerWons) {
    this.rootView = rootView;
    this.jockeyPhoto = jockeyPhoto;
    this.textHeader = textHeader;
    this.trainerName = trainerName;
    this.trainerSeconds = trainerSeconds;
    this.trainerThirds = trainerThirds;
    this.trainerWons = trainerWons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTrainerchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTrainerchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the caller's flag so the inflater returns this layout's own root, not
    // parent.
    View root = inflater.inflate(R.layout.header_trainerchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTrainerchartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before searching, so after any break id names the view that was not
      // found; for example a missing trainer_name leaves id as R.id.trainer_name, and
      // trainer_seconds onward are never looked up.
      id = R.id.jockey_photo;
      ImageView jockeyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (jockeyPhoto == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.trainer_name;
      TextView trainerName = ViewBindings.findChildViewById(rootView, id);
      if (trainerName == null) {
        break missingId;
      }

      id = R.id.trainer_seconds;
      TextView trainerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (trainerSeconds == null) {
        break missingId;
      }

      id = R.id.trainer_thirds;
      TextView trainerThirds = ViewBindings.findChildViewById(rootView, id);
      if (trainerThirds == null) {
        break missingId;
      }

      id = R.id.trainer_wons;
      TextView trainerWons = ViewBindings.findChildViewById(rootView, id);
      if (trainerWons == null) {
        break missingId;
      }

      return new HeaderTrainerchartBinding((LinearLayout) rootView, jockeyPhoto, textHeader,
          trainerName, trainerSeconds, trainerThirds, trainerWons);
    }
    // Only reached through a break; the thrown message appends the resource name of that id to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
