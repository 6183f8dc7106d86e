/*
 * Binds the views of a tablet list row layout and gives typed access to them. Callers either
 * inflate the layout through one of the two inflate methods, or pass an already inflated root to
 * bind. bind looks up each required child by its resource ID. It builds the object only when every
 * lookup succeeds; otherwise it throws with the name of the first ID it could not find. The
 * resulting object holds final references to the root LinearLayout and its child views, and holds
 * no other state.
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

public final class StudPerformanceItemTabletBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the inflated layout. It is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is set once by the constructor. Because bind throws instead of
   * building an instance when a lookup fails, each field refers to a real view inside the root for
   * the life of the binding.
   */
  @NonNull
  public final TextView horse;

  @NonNull
  public final ImageView itemPerformanceBetButton;

  @NonNull
  public final TextView jockey;

  /**
   * Despite its layout_ prefix, this is typed as a TextView, so bind's lookup for this ID fails
   * with a ClassCastException if the layout puts some other kind of view there.
   */
  @NonNull
  public final TextView layoutItemPosition;

  /**
   * Each layoutTablet field is a LinearLayout container rather than a text or image view, so
   * callers can act on the container as a whole.
   */
  @NonNull
  public final LinearLayout layoutTabletDistancewinner;

  @NonNull
  public final LinearLayout layoutTabletOdds;

  @NonNull
  public final LinearLayout layoutTabletStatetrack;

  @NonNull
  public final LinearLayout layoutTabletTimeHorse;

  @NonNull
  public final LinearLayout layoutTabletTimeRace;

  @NonNull
  public final LinearLayout layoutTabletWind;

  @NonNull
  public final TextView letterDistanceWinner;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView listItemCondition;

  @NonNull
  public final TextView listItemDate;

  @NonNull
  public final TextView listItemDateTime;

  @NonNull
  public final TextView listItemDistance;

  @NonNull
  public final TextView listItemFirstWeight;

  @NonNull
  public final TextView listItemHorse;

  @NonNull
  public final TextView listItemHorseCountry;

  @NonNull
  public final TextView listItemHorseTime;

  @NonNull
  public final TextView listItemJockey;

  @NonNull
  public final TextView listItemOdds;

  @NonNull
  public final TextView listItemParticipants;

  @NonNull
  public final TextView listItemPosition;

  @NonNull
  public final TextView listItemRaceNumber;

  @NonNull
  public final TextView listItemRaceTime;

  @NonNull
  public final ImageView listItemRaceTrackLogo;

  @NonNull
  public final TextView listItemRaceTrackName;

  @NonNull
  public final TextView listItemSecondWeight;

  @NonNull
  public final TextView listItemStateTrack;

  @NonNull
  public final TextView listItemToFirstDistance;

  @NonNull
  public final TextView listItemTrainer;

  @NonNull
  public final TextView listItemWind;

  @NonNull
  public final TextView participantsItem;

  @NonNull
  public final TextView raceNumberItem;

  @NonNull
  public final TextView timeItem;

  /**
   * Private, so bind is the only way to get an instance, and that keeps the non-null guarantee on
   * every field. Most parameters share the type TextView, so two swapped arguments in the call
   * from bind would still compile and would silently wire fields to the wrong views.
   */
  private StudPerformanceItemTabletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView horse, @NonNull ImageView itemPerformanceBetButton,
      @NonNull TextView jockey, @NonNull TextView layoutItemPosition,
      @NonNull LinearLayout layoutTabletDistancewinner, @NonNull LinearLayout layoutTabletOdds,
      @NonNull LinearLayout layoutTabletStatetrack, @NonNull LinearLayout layoutTabletTimeHorse,
      @NonNull LinearLayout layoutTabletTimeRace, @NonNull LinearLayout layoutTabletWind,
      @NonNull TextView letterDistanceWinner, @NonNull ImageView listItemArrow,
      @NonNull TextView listItemCondition, @NonNull TextView listItemDate,
      @NonNull TextView listItemDateTime, @NonNull TextView listItemDistance,
      @NonNull TextView listItemFirstWeight, @NonNull TextView listItemHorse,
      @NonNull TextView listItemHorseCountry, @NonNull TextView listItemHorseTime,
      @NonNull TextView listItemJockey, @NonNull TextView listItemOdds,
      @NonNull TextView listItemParticipants, @NonNull TextView listItemPosition,
      @NonNull TextView listItemRaceNumber, @NonNull TextView listItemRaceTime,
      @NonNull ImageView listItemRaceTrackLogo, @NonNull TextView listItemRaceTrackName,
      @NonNull TextView listItemSecondWeight, @NonNull TextView listItemStateTrack,
      @NonNull TextView listItemToFirstDistance, @NonNull TextView listItemTrainer,
      @NonNull TextView listItemWind, @NonNull TextView participantsItem,
      @NonNull TextView raceNumberItem, @NonNull TextView timeItem) {
    this.rootView = rootView;
    this.horse = horse;
    this.itemPerformanceBetButton = itemPerformanceBetButton;
    this.jockey = jockey;
    this.layoutItemPosition = layoutItemPosition;
    this.layoutTabletDistancewinner = layoutTabletDistancewinner;
    this.layoutTabletOdds = layoutTabletOdds;
    this.layoutTabletStatetrack = layoutTabletStatetrack;
    this.layoutTabletTimeHorse = layoutTabletTimeHorse;
    this.layoutTabletTimeRace = layoutTabletTimeRace;
    this.layoutTabletWind = layoutTabletWind;
    this.letterDistanceWinner = letterDistanceWinner;
    this.listItemArrow = listItemArrow;
    this.listItemCondition = listItemCondition;
    this.listItemDate = listItemDate;
    this.listItemDateTime = listItemDateTime;
    this.listItemDistance = listItemDistance;
    this.listItemFirstWeight = listItemFirstWeight;
    this.listItemHorse = listItemHorse;
    this.listItemHorseCountry = listItemHorseCountry;
    this.listItemHorseTime = listItemHorseTime;
    this.listItemJockey = listItemJockey;
    this.listItemOdds = listItemOdds;
    this.listItemParticipants = listItemParticipants;
    this.listItemPosition = listItemPosition;
    this.listItemRaceNumber = listItemRaceNumber;
    this.listItemRaceTime = listItemRaceTime;
    this.listItemRaceTrackLogo = listItemRaceTrackLogo;
    this.listItemRaceTrackName = listItemRaceTrackName;
    this.listItemSecondWeight = listItemSecondWeight;
    this.listItemStateTrack = listItemStateTrack;
    this.listItemToFirstDistance = listItemToFirstDistance;
    this.listItemTrainer = listItemTrainer;
    this.listItemWind = listItemWind;
    this.participantsItem = participantsItem;
    this.raceNumberItem = raceNumberItem;
    this.timeItem = timeItem;
  }

  /**
   * The return type is LinearLayout, narrower than the interface's View, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped. This form suits callers that add the row to a container themselves
   * later.
   */
  @NonNull
  public static StudPerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudPerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are applied to the root, while attaching is always
    // refused here. That way inflate returns the layout's own root rather than the parent, which
    // bind needs for its lookups.
    View root = inflater.inflate(R.layout.stud_performance_item_tablet, parent, false);
    // Attaching is done by hand after inflation, so the same root is bound whether or not it joins
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or of one with the same IDs and types: its children
   * are searched by ID, and the root itself is cast to LinearLayout at the end.
   */
  @NonNull
  public static StudPerformanceItemTabletBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the ID that
    // was being looked up when a break happened.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw below. Lookups run in a fixed order and stop at the first null.
    missingId: {
      id = R.id.horse;
      // The lookup searches the subtree under rootView and returns null when no view has this ID.
      // Its generic result is cast to the variable's type, so a view of the wrong class throws
      // ClassCastException rather than giving null.
      TextView horse = ViewBindings.findChildViewById(rootView, id);
      if (horse == null) {
        break missingId;
      }

      id = R.id.item_performance_bet_button;
      ImageView itemPerformanceBetButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPerformanceBetButton == null) {
        break missingId;
      }

      id = R.id.jockey;
      TextView jockey = ViewBindings.findChildViewById(rootView, id);
      if (jockey == null) {
        break missingId;
      }

      id = R.id.layout_item_position;
      TextView layoutItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPosition == null) {
        break missingId;
      }

      id = R.id.layout_tablet_distancewinner;
      LinearLayout layoutTabletDistancewinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabletDistancewinner == null) {
        break missingId;
      }

      id = R.id.layout_tablet_odds;
      LinearLayout layoutTabletOdds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabletOdds == null) {
        break missingId;
      }

      id = R.id.layout_tablet_statetrack;
      LinearLayout layoutTabletStatetrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabletStatetrack == null) {
        break missingId;
      }

      id = R.id.layout_tablet_time_horse;
      LinearLayout layoutTabletTimeHorse = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabletTimeHorse == null) {
        break missingId;
      }

      id = R.id.layout_tablet_time_race;
      LinearLayout layoutTabletTimeRace = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabletTimeRace == null) {
        break missingId;
      }

      id = R.id.layout_tablet_wind;
      LinearLayout layoutTabletWind = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabletWind == null) {
        break missingId;
      }

      id = R.id.letterDistanceWinner;
      TextView letterDistanceWinner = ViewBindings.findChildViewById(rootView, id);
      if (letterDistanceWinner == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.list_item_condition;
      TextView listItemCondition = ViewBindings.findChildViewById(rootView, id);
      if (listItemCondition == null) {
        break missingId;
      }

      id = R.id.list_item_date;
      TextView listItemDate = ViewBindings.findChildViewById(rootView, id);
      if (listItemDate == null) {
        break missingId;
      }

      id = R.id.list_item_date_time;
      TextView listItemDateTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemDateTime == null) {
        break missingId;
      }

      id = R.id.list_item_distance;
      TextView listItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (listItemDistance == null) {
        break missingId;
      }

      id = R.id.list_item_first_weight;
      TextView listItemFirstWeight = ViewBindings.findChildViewById(rootView, id);
      if (listItemFirstWeight == null) {
        break missingId;
      }

      id = R.id.list_item_horse;
      TextView listItemHorse = ViewBindings.findChildViewById(rootView, id);
      if (listItemHorse == null) {
        break missingId;
      }

      id = R.id.list_item_horse_country;
      TextView listItemHorseCountry = ViewBindings.findChildViewById(rootView, id);
      if (listItemHorseCountry == null) {
        break missingId;
      }

      id = R.id.list_item_horse_time;
      TextView listItemHorseTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemHorseTime == null) {
        break missingId;
      }

      id = R.id.list_item_Jockey;
      TextView listItemJockey = ViewBindings.findChildViewById(rootView, id);
      if (listItemJockey == null) {
        break missingId;
      }

      id = R.id.list_item_Odds;
      TextView listItemOdds = ViewBindings.findChildViewById(rootView, id);
      if (listItemOdds == null) {
        break missingId;
      }

      id = R.id.list_item_participants;
      TextView listItemParticipants = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipants == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      TextView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_race_number;
      TextView listItemRaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceNumber == null) {
        break missingId;
      }

      id = R.id.list_item_raceTime;
      TextView listItemRaceTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTime == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrackLogo;
      ImageView listItemRaceTrackLogo = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrackLogo == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrackName;
      TextView listItemRaceTrackName = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrackName == null) {
        break missingId;
      }

      id = R.id.list_item_second_weight;
      TextView listItemSecondWeight = ViewBindings.findChildViewById(rootView, id);
      if (listItemSecondWeight == null) {
        break missingId;
      }

      id = R.id.list_item_stateTrack;
      TextView listItemStateTrack = ViewBindings.findChildViewById(rootView, id);
      if (listItemStateTrack == null) {
        break missingId;
      }

      id = R.id.list_item_to_first_distance;
      TextView listItemToFirstDistance = ViewBindings.findChildViewById(rootView, id);
      if (listItemToFirstDistance == null) {
        break missingId;
      }

      id = R.id.list_item_Trainer;
      TextView listItemTrainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemTrainer == null) {
        break missingId;
      }

      id = R.id.list_item_wind;
      TextView listItemWind = ViewBindings.findChildViewById(rootView, id);
      if (listItemWind == null) {
        break missingId;
      }

      id = R.id.participants_item;
      TextView participantsItem = ViewBindings.findChildViewById(rootView, id);
      if (participantsItem == null) {
        break missingId;
      }

      id = R.id.race_number_item;
      TextView raceNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (raceNumberItem == null) {
        break missingId;
      }

      id = R.id.time_item;
      TextView timeItem = ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      // Reached only once all lookups have returned non-null. The cast of rootView throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new StudPerformanceItemTabletBinding((LinearLayout) rootView, horse,
          itemPerformanceBetButton, jockey, layoutItemPosition, layoutTabletDistancewinner,
          layoutTabletOdds, layoutTabletStatetrack, layoutTabletTimeHorse, layoutTabletTimeRace,
          layoutTabletWind, letterDistanceWinner, listItemArrow, listItemCondition, listItemDate,
          listItemDateTime, listItemDistance, listItemFirstWeight, listItemHorse,
          listItemHorseCountry, listItemHorseTime, listItemJockey, listItemOdds,
          listItemParticipants, listItemPosition, listItemRaceNumber, listItemRaceTime,
          listItemRaceTrackLogo, listItemRaceTrackName, listItemSecondWeight, listItemStateTrack,
          listItemToFirstDistance, listItemTrainer, listItemWind, participantsItem, raceNumberItem,
          timeItem);
    }
    // Turns the numeric ID into its full package:type/entry name, for example
    // "com.rallelor.hrumobile:id/list_item_wind" for the wind field.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. Lookups stop at the first null, so if both jockey
    // and time_item were absent, the message names jockey and never time_item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
