/*
 * Wraps one inflated result header layout, exposing its LinearLayout root and seven typed child
 * views as public final fields. The inflate overloads create the view tree and pass it to bind,
 * while bind can also be called on a view inflated elsewhere. bind finds every required child by
 * id before calling the private constructor, and it throws with the missing id's resource name if
 * any child is absent.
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

/**
 * Stores references only; nothing here reads or writes the views' content.
 */
public final class RaceResultHeaderOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id name, list_item_position, is bound as an ImageView in the participant row binding
   * but as a TextView here, because each binding takes its types from its own layout.
   */
  @NonNull
  public final TextView listItemPosition;

  @NonNull
  public final ImageView listItemRaceDistance;

  @NonNull
  public final ImageView listItemRaceTrack;

  @NonNull
  public final TextView raceFinalTime;

  @NonNull
  public final TextView raceName;

  @NonNull
  public final TextView raceTrackState;

  @NonNull
  public final TextView racetrackSpecific;

  private RaceResultHeaderOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemPosition, @NonNull ImageView listItemRaceDistance,
      @NonNull ImageView listItemRaceTrack, @NonNull TextView raceFinalTime,
      @NonNull TextView raceName, @NonNull TextView raceTrackState,
      @NonNull TextView racetrackSpecific) {
    this.rootView = rootView;
    this.listItemPosition = listItemPosition;
    this.listItemRaceDistance = listItemRaceDistance;
    this.listItemRaceTrack = listItemRaceTrack;
    this.raceFinalTime = raceFinalTime;
    this.raceName = raceName;
    this.raceTrackState = raceTrackState;
    this.racetrackSpecific = racetrackSpecific;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceResultHeaderOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceResultHeaderOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters; the root is added with addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.race_result_header_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceResultHeaderOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several ids are missing the error reports the first one
      // in this order.
      id = R.id.list_item_position;
      TextView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_raceDistance;
      ImageView listItemRaceDistance = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceDistance == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrack;
      ImageView listItemRaceTrack = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrack == null) {
        break missingId;
      }

      id = R.id.race_final_time;
      TextView raceFinalTime = ViewBindings.findChildViewById(rootView, id);
      if (raceFinalTime == null) {
        break missingId;
      }

      id = R.id.race_name;
      TextView raceName = ViewBindings.findChildViewById(rootView, id);
      if (raceName == null) {
        break missingId;
      }

      id = R.id.race_track_state;
      TextView raceTrackState = ViewBindings.findChildViewById(rootView, id);
      if (raceTrackState == null) {
        break missingId;
      }

      id = R.id.racetrack_specific;
      TextView racetrackSpecific = ViewBindings.findChildViewById(rootView, id);
      if (racetrackSpecific == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all seven children have been
      // found.
      return new RaceResultHeaderOneBinding((LinearLayout) rootView, listItemPosition,
          listItemRaceDistance, listItemRaceTrack, raceFinalTime, raceName, raceTrackState,
          racetrackSpecific);
    }
    // For example, a layout lacking race_name gives "Missing required view with ID:
    // com.rallelor.hrumobile:id/race_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child is reported as a NullPointerException whose message ends with that
    // child's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
