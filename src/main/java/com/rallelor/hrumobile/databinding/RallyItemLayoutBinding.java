/*
 * Binds the rally_item_layout tree to typed fields: its root LinearLayout, three racetrack
 * ImageViews and two TextViews. The inflate methods create the tree and hand it to bind, which
 * resolves each child by ID and creates the binding only if all of them are present. Otherwise it
 * throws an exception naming the first absent ID.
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

public final class RallyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout listItemBlock;

  @NonNull
  public final ImageView racetrackFirst;

  @NonNull
  public final ImageView racetrackSecond;

  @NonNull
  public final ImageView racetrackThird;

  @NonNull
  public final TextView textReunion;

  @NonNull
  public final TextView textSuspendida;

  private RallyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemBlock, @NonNull ImageView racetrackFirst,
      @NonNull ImageView racetrackSecond, @NonNull ImageView racetrackThird,
      @NonNull TextView textReunion, @NonNull TextView textSuspendida) {
    this.rootView = rootView;
    this.listItemBlock = listItemBlock;
    this.racetrackFirst = racetrackFirst;
    this.racetrackSecond = racetrackSecond;
    this.racetrackThird = racetrackThird;
    this.textReunion = textReunion;
    this.textSuspendida = textSuspendida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RallyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RallyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means bind receives the item root in both
    // cases; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.rally_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RallyItemLayoutBinding bind(@NonNull View rootView) {
    // The root doubles as listItemBlock. This cast runs before any lookup, so a root that is not a
    // LinearLayout throws ClassCastException at once, ahead of any missing-ID check.
    LinearLayout listItemBlock = (LinearLayout) rootView;

    int id;
    // Lookups run in this order and stop at the first null, and only that ID is reported. For
    // example, if racetrack_first is found and racetrack_second is not, the message ends in
    // com.rallelor.hrumobile:id/racetrack_second.
    missingId: {
      id = R.id.racetrack_first;
      // findChildViewById checks descendants only, so an ID set on the root view itself would not
      // be found here.
      ImageView racetrackFirst = ViewBindings.findChildViewById(rootView, id);
      if (racetrackFirst == null) {
        break missingId;
      }

      id = R.id.racetrack_second;
      ImageView racetrackSecond = ViewBindings.findChildViewById(rootView, id);
      if (racetrackSecond == null) {
        break missingId;
      }

      id = R.id.racetrack_third;
      ImageView racetrackThird = ViewBindings.findChildViewById(rootView, id);
      if (racetrackThird == null) {
        break missingId;
      }

      id = R.id.text_reunion;
      TextView textReunion = ViewBindings.findChildViewById(rootView, id);
      if (textReunion == null) {
        break missingId;
      }

      id = R.id.text_suspendida;
      TextView textSuspendida = ViewBindings.findChildViewById(rootView, id);
      if (textSuspendida == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as listItemBlock, both being the
      // reference cast above.
      return new RallyItemLayoutBinding((LinearLayout) rootView, listItemBlock, racetrackFirst,
          racetrackSecond, racetrackThird, textReunion, textSuspendida);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
