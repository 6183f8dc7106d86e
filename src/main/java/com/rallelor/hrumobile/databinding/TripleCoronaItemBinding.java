/*
 * Builds a typed holder for the views of the triple_corona_item layout: inflate creates the view
 * tree, bind finds the required children and the private constructor stores them. bind fails with
 * an exception naming the first missing id. The root LinearLayout is exposed twice, as getRoot and
 * as participantItemBackground.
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

public final class TripleCoronaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoria;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView classicName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final LinearLayout participantItemBackground;

  @NonNull
  public final TextView stakesSurfaceType;

  @NonNull
  public final TextView stakesSurfaceTypeLabel;

  private TripleCoronaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoria,
      @NonNull TextView category, @NonNull TextView classicName, @NonNull TextView distance,
      @NonNull ImageView listItemArrow, @NonNull LinearLayout participantItemBackground,
      @NonNull TextView stakesSurfaceType, @NonNull TextView stakesSurfaceTypeLabel) {
    this.rootView = rootView;
    this.categoria = categoria;
    this.category = category;
    this.classicName = classicName;
    this.distance = distance;
    this.listItemArrow = listItemArrow;
    this.participantItemBackground = participantItemBackground;
    this.stakesSurfaceType = stakesSurfaceType;
    this.stakesSurfaceTypeLabel = stakesSurfaceTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleCoronaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripleCoronaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards; attachToParent set to
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.triple_corona_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleCoronaItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in field order, and the first null ends the block, so only that id is reported
    // even if later views are also missing.
    missingId: {
      id = R.id.categoria;
      TextView categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.classic_name;
      TextView classicName = ViewBindings.findChildViewById(rootView, id);
      if (classicName == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // No lookup here: the child search does not examine rootView itself, so the view carrying
      // this id is taken to be the root. This field and rootView are the same object, and id keeps
      // the list_item_arrow value, which is harmless because no break follows.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      id = R.id.stakes_surface_type;
      TextView stakesSurfaceType = ViewBindings.findChildViewById(rootView, id);
      if (stakesSurfaceType == null) {
        break missingId;
      }

      id = R.id.stakes_surface_type_label;
      TextView stakesSurfaceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stakesSurfaceTypeLabel == null) {
        break missingId;
      }

      // The root is cast twice, once for participantItemBackground and once for rootView; a root
      // that is not a LinearLayout throws ClassCastException at the first cast, before any later
      // lookups.
      return new TripleCoronaItemBinding((LinearLayout) rootView, categoria, category, classicName,
          distance, listItemArrow, participantItemBackground, stakesSurfaceType,
          stakesSurfaceTypeLabel);
    }
    // Only reached through a break, with id naming the failed lookup; getResourceName gives a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
