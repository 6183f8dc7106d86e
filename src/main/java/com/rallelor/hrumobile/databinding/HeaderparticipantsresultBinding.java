/*
 * Binds the participants-result header layout. Its root is a FrameLayout holding one LinearLayout,
 * two ImageViews and eleven TextViews, and each child is exposed as a final public field. Both
 * inflate overloads create the view and pass it to bind, which is the only caller of the private
 * constructor. bind resolves every child by id before building anything, so a returned binding has
 * a non-null view in every field. A missing child, or a root that is not a FrameLayout, makes bind
 * throw instead of returning a partial binding.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class HeaderparticipantsresultBinding implements ViewBinding {
  /**
   * The inflated layout root; it is kept private and handed out through getRoot, and every child
   * field below was found by searching within it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutWagerTitleView;

  @NonNull
  public final TextView listItemPosition;

  @NonNull
  public final ImageView listItemRaceDistance;

  @NonNull
  public final TextView listItemRaceDistanceText;

  @NonNull
  public final ImageView listItemRaceTrack;

  @NonNull
  public final TextView raceConditions;

  @NonNull
  public final TextView raceFinalTime;

  @NonNull
  public final TextView raceName;

  @NonNull
  public final TextView racePhmnr;

  @NonNull
  public final TextView raceRunningAt;

  @NonNull
  public final TextView raceTrackState;

  @NonNull
  public final TextView raceTrackWind;

  @NonNull
  public final TextView racetrackSpecific;

  @NonNull
  public final TextView textHeader;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private HeaderparticipantsresultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutWagerTitleView, @NonNull TextView listItemPosition,
      @NonNull ImageView listItemRaceDistance, @NonNull TextView listItemRaceDistanceText,
      @NonNull ImageView listItemRaceTrack, @NonNull TextView raceConditions,
      @NonNull TextView raceFinalTime, @NonNull TextView raceName, @NonNull TextView racePhmnr,
      @NonNull TextView raceRunningAt, @NonNull TextView raceTrackState,
      @NonNull TextView raceTrackWind, @NonNull TextView racetrackSpecific,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.layoutWagerTitleView = layoutWagerTitleView;
    this.listItemPosition = listItemPosition;
    this.listItemRaceDistance = listItemRaceDistance;
    this.listItemRaceDistanceText = listItemRaceDistanceText;
    this.listItemRaceTrack = listItemRaceTrack;
    this.raceConditions = raceConditions;
    this.raceFinalTime = raceFinalTime;
    this.raceName = raceName;
    this.racePhmnr = racePhmnr;
    this.raceRunningAt = raceRunningAt;
    this.raceTrackState = raceTrackState;
    this.raceTrackWind = raceTrackWind;
    this.racetrackSpecific = racetrackSpecific;
    this.textHeader = textHeader;
  }

  /**
   * Returns the same FrameLayout that bind received. The return type is narrower than the View
   * declared by ViewBinding, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent passed, the inflater has no parent layout parameters to apply to the root.
   */
  @NonNull
  public static HeaderparticipantsresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderparticipantsresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent while returning the inflated root itself rather than the parent. Attachment
    // is left to the lines below, so the view is added at most once.
    View root = inflater.inflate(R.layout.headerparticipantsresult, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from R.layout.headerparticipantsresult. The root is cast to
   * FrameLayout only at the end, so a root of another type throws ClassCastException after all
   * fourteen lookups succeed.
   */
  @NonNull
  public static HeaderparticipantsresultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by id.
    int id;
    // Every lookup stores its id before searching, so breaking out of this labelled block leaves
    // id naming the child that was not found. The code after the block runs only on such a break,
    // because the success path returns from inside it.
    missingId: {
      id = R.id.layout_wager_title_view;
      LinearLayout layoutWagerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWagerTitleView == null) {
        break missingId;
      }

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

      id = R.id.list_item_raceDistance_text;
      TextView listItemRaceDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceDistanceText == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrack;
      ImageView listItemRaceTrack = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrack == null) {
        break missingId;
      }

      id = R.id.race_conditions;
      TextView raceConditions = ViewBindings.findChildViewById(rootView, id);
      if (raceConditions == null) {
        break missingId;
      }

      id = R.id.race_final_time;
      TextView raceFinalTime = ViewBindings.findChildViewById(rootView, id);
      if (raceFinalTime == null) {
        break missingId;
      }

      // Lookups run in this fixed order. For example, if both race_name and text_header are
      // absent, the break happens here and only race_name is reported.
      id = R.id.race_name;
      TextView raceName = ViewBindings.findChildViewById(rootView, id);
      if (raceName == null) {
        break missingId;
      }

      id = R.id.race_phmnr;
      TextView racePhmnr = ViewBindings.findChildViewById(rootView, id);
      if (racePhmnr == null) {
        break missingId;
      }

      id = R.id.race_running_at;
      TextView raceRunningAt = ViewBindings.findChildViewById(rootView, id);
      if (raceRunningAt == null) {
        break missingId;
      }

      id = R.id.race_track_state;
      TextView raceTrackState = ViewBindings.findChildViewById(rootView, id);
      if (raceTrackState == null) {
        break missingId;
      }

      id = R.id.race_track_wind;
      TextView raceTrackWind = ViewBindings.findChildViewById(rootView, id);
      if (raceTrackWind == null) {
        break missingId;
      }

      id = R.id.racetrack_specific;
      TextView racetrackSpecific = ViewBindings.findChildViewById(rootView, id);
      if (racetrackSpecific == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every field of the new
      // binding is set.
      return new HeaderparticipantsresultBinding((FrameLayout) rootView, layoutWagerTitleView,
          listItemPosition, listItemRaceDistance, listItemRaceDistanceText, listItemRaceTrack,
          raceConditions, raceFinalTime, raceName, racePhmnr, raceRunningAt, raceTrackState,
          raceTrackWind, racetrackSpecific, textHeader);
    }
    // getResourceName turns the numeric id into its full resource name, ending in something like
    // id/race_name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
