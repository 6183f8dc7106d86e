/*
 * Binds the header_stud layout, a FrameLayout holding six TextViews and one ImageView, so callers
 * reach those views through final fields. Both inflate methods end in bind, which looks each view
 * up by id under the root in a fixed order and builds the object only once all seven are found;
 * otherwise it throws with the name of the first missing id.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class HeaderStudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind and is never null in a
   * built binding.
   */
  @NonNull
  public final TextView studHorses;

  @NonNull
  public final ImageView studJacket;

  @NonNull
  public final TextView studName;

  @NonNull
  public final TextView studSeconds;

  @NonNull
  public final TextView studThirds;

  @NonNull
  public final TextView studWons;

  @NonNull
  public final TextView textHeader;

  private HeaderStudBinding(@NonNull FrameLayout rootView, @NonNull TextView studHorses,
      @NonNull ImageView studJacket, @NonNull TextView studName, @NonNull TextView studSeconds,
      @NonNull TextView studThirds, @NonNull TextView studWons, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.studHorses = studHorses;
    this.studJacket = studJacket;
    this.studName = studName;
    this.studSeconds = studSeconds;
    this.studThirds = studThirds;
    this.studWons = studWons;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the FrameLayout root that bind casts;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.header_stud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: if stud_jacket and stud_name were both
      // absent, id still holds R.id.stud_jacket at the break, since stud_name is never searched.
      id = R.id.stud_horses;
      TextView studHorses = ViewBindings.findChildViewById(rootView, id);
      if (studHorses == null) {
        break missingId;
      }

      id = R.id.stud_jacket;
      ImageView studJacket = ViewBindings.findChildViewById(rootView, id);
      if (studJacket == null) {
        break missingId;
      }

      id = R.id.stud_name;
      TextView studName = ViewBindings.findChildViewById(rootView, id);
      if (studName == null) {
        break missingId;
      }

      id = R.id.stud_seconds;
      TextView studSeconds = ViewBindings.findChildViewById(rootView, id);
      if (studSeconds == null) {
        break missingId;
      }

      id = R.id.stud_thirds;
      TextView studThirds = ViewBindings.findChildViewById(rootView, id);
      if (studThirds == null) {
        break missingId;
      }

      id = R.id.stud_wons;
      TextView studWons = ViewBindings.findChildViewById(rootView, id);
      if (studWons == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a FrameLayout fails this
      // cast.
      return new HeaderStudBinding((FrameLayout) rootView, studHorses, studJacket, studName,
          studSeconds, studThirds, studWons, textHeader);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
