/*
 * Binds the jockey_performance_item layout, a race-result row, to typed references covering the
 * whole row. These are the root LinearLayout and the nested LinearLayout groups, TextViews for
 * race, horse, weight, odds, track, wind, time and position text, and ImageViews for the bet
 * action, the arrow, the track logo and the jacket. Both inflate overloads end in bind, and bind
 * looks up each child id under the root in a fixed order. It constructs the binding only when
 * every lookup returns a view; the first null ends the search and leads to an exception naming
 * that id. Callers then read and write the views through the public fields, for example to set
 * text when a list row is reused.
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

public final class JockeyPerformanceItemBinding implements ViewBinding {
  /**
   * Same object as participantItemBackground; bind supplies the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageView, so the layout must declare this id on an ImageView or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final ImageView itemPerformanceBetButton;

  /**
   * This field and the other layout-prefixed LinearLayout fields are container groups inside the
   * row, letting callers handle each group as one view, for example to change its visibility.
   */
  @NonNull
  public final LinearLayout layoutDistanceWinner;

  /**
   * Despite the layout prefix this is a TextView, and bind casts it as one.
   */
  @NonNull
  public final TextView layoutItemPosition;

  @NonNull
  public final LinearLayout layoutOddsWeight;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTrackWind;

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
  public final TextView listItemOdds;

  @NonNull
  public final TextView listItemParticipants;

  @NonNull
  public final TextView listItemPosition;

  @NonNull
  public final TextView listItemRaceNumber;

  @NonNull
  public final TextView listItemRaceTime;

  /**
   * Image view for the track logo; the text name of the track is held separately in
   * listItemRaceTrackName.
   */
  @NonNull
  public final ImageView listItemRaceTrackLogo;

  @NonNull
  public final TextView listItemRaceTrackName;

  @NonNull
  public final TextView listItemSecondWeight;

  @NonNull
  public final TextView listItemStateTrack;

  @NonNull
  public final TextView listItemStud;

  /**
   * One of four ImageView fields, alongside the bet button, the arrow and the track logo; the rest
   * of the leaf views are TextViews.
   */
  @NonNull
  public final ImageView listItemStudJacket;

  @NonNull
  public final TextView listItemToFirstDistance;

  @NonNull
  public final TextView listItemTrainer;

  @NonNull
  public final TextView listItemWind;

  /**
   * Not a child lookup: it is the root view itself, so its background is the background of the
   * whole row.
   */
  @NonNull
  public final LinearLayout participantItemBackground;

  @NonNull
  public final TextView participantsItem;

  @NonNull
  public final TextView raceNumberItem;

  @NonNull
  public final TextView timeItem;

  /**
   * Private so that only bind, after checking each child for null, can create an instance; the
   * argument order must match the call at the end of bind exactly, since many arguments share the
   * TextView type and a swap would still compile.
   */
  private JockeyPerformanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPerformanceBetButton, @NonNull LinearLayout layoutDistanceWinner,
      @NonNull TextView layoutItemPosition, @NonNull LinearLayout layoutOddsWeight,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout layoutTrackWind,
      @NonNull TextView letterDistanceWinner, @NonNull ImageView listItemArrow,
      @NonNull TextView listItemCondition, @NonNull TextView listItemDate,
      @NonNull TextView listItemDateTime, @NonNull TextView listItemDistance,
      @NonNull TextView listItemFirstWeight, @NonNull TextView listItemHorse,
      @NonNull TextView listItemHorseCountry, @NonNull TextView listItemHorseTime,
      @NonNull TextView listItemOdds, @NonNull TextView listItemParticipants,
      @NonNull TextView listItemPosition, @NonNull TextView listItemRaceNumber,
      @NonNull TextView listItemRaceTime, @NonNull ImageView listItemRaceTrackLogo,
      @NonNull TextView listItemRaceTrackName, @NonNull TextView listItemSecondWeight,
      @NonNull TextView listItemStateTrack, @NonNull TextView listItemStud,
      @NonNull ImageView listItemStudJacket, @NonNull TextView listItemToFirstDistance,
      @NonNull TextView listItemTrainer, @NonNull TextView listItemWind,
      @NonNull LinearLayout participantItemBackground, @NonNull TextView participantsItem,
      @NonNull TextView raceNumberItem, @NonNull TextView timeItem) {
    this.rootView = rootView;
    this.itemPerformanceBetButton = itemPerformanceBetButton;
    this.layoutDistanceWinner = layoutDistanceWinner;
    this.layoutItemPosition = layoutItemPosition;
    this.layoutOddsWeight = layoutOddsWeight;
    this.layoutTime = layoutTime;
    this.layoutTrackWind = layoutTrackWind;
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
    this.listItemOdds = listItemOdds;
    this.listItemParticipants = listItemParticipants;
    this.listItemPosition = listItemPosition;
    this.listItemRaceNumber = listItemRaceNumber;
    this.listItemRaceTime = listItemRaceTime;
    this.listItemRaceTrackLogo = listItemRaceTrackLogo;
    this.listItemRaceTrackName = listItemRaceTrackName;
    this.listItemSecondWeight = listItemSecondWeight;
    this.listItemStateTrack = listItemStateTrack;
    this.listItemStud = listItemStud;
    this.listItemStudJacket = listItemStudJacket;
    this.listItemToFirstDistance = listItemToFirstDistance;
    this.listItemTrainer = listItemTrainer;
    this.listItemWind = listItemWind;
    this.participantItemBackground = participantItemBackground;
    this.participantsItem = participantsItem;
    this.raceNumberItem = raceNumberItem;
    this.timeItem = timeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the row root that list code attaches to its container; it is the same view as
    // participantItemBackground.
    return rootView;
  }

  @NonNull
  public static JockeyPerformanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new row unattached and without a parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JockeyPerformanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root pick up layout parameters without being attached
    // here; attachToParent true needs a non-null parent, because addView is called on it next.
    View root = inflater.inflate(R.layout.jockey_performance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JockeyPerformanceItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was not found.
    int id;
    missingId: {
      // Children are searched one by one in this order, and the first null jumps to the throw, so
      // when several ids are missing only the earliest in this sequence is named.
      id = R.id.item_performance_bet_button;
      // A view that exists under this id but is not an ImageView fails on the cast with
      // ClassCastException rather than reaching the missing-id path.
      ImageView itemPerformanceBetButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemPerformanceBetButton == null) {
        break missingId;
      }

      id = R.id.layout_distance_winner;
      LinearLayout layoutDistanceWinner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceWinner == null) {
        break missingId;
      }

      id = R.id.layout_item_position;
      // Cast to TextView here to match the field type, even though its id starts with layout like
      // the LinearLayout groups around it.
      TextView layoutItemPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPosition == null) {
        break missingId;
      }

      id = R.id.layout_odds_weight;
      LinearLayout layoutOddsWeight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOddsWeight == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_track_wind;
      LinearLayout layoutTrackWind = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackWind == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike most others here; the lookup matches the layout's
      // id exactly as spelled.
      id = R.id.letterDistanceWinner;
      TextView letterDistanceWinner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (letterDistanceWinner == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.list_item_condition;
      TextView listItemCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemCondition == null) {
        break missingId;
      }

      id = R.id.list_item_date;
      TextView listItemDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemDate == null) {
        break missingId;
      }

      id = R.id.list_item_date_time;
      TextView listItemDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemDateTime == null) {
        break missingId;
      }

      id = R.id.list_item_distance;
      TextView listItemDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemDistance == null) {
        break missingId;
      }

      id = R.id.list_item_first_weight;
      TextView listItemFirstWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemFirstWeight == null) {
        break missingId;
      }

      id = R.id.list_item_horse;
      TextView listItemHorse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemHorse == null) {
        break missingId;
      }

      id = R.id.list_item_horse_country;
      TextView listItemHorseCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemHorseCountry == null) {
        break missingId;
      }

      id = R.id.list_item_horse_time;
      TextView listItemHorseTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemHorseTime == null) {
        break missingId;
      }

      // The capital O in list_item_Odds is part of the id, so the layout must use the same
      // spelling.
      id = R.id.list_item_Odds;
      TextView listItemOdds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemOdds == null) {
        break missingId;
      }

      id = R.id.list_item_participants;
      TextView listItemParticipants = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipants == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      TextView listItemPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_race_number;
      TextView listItemRaceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceNumber == null) {
        break missingId;
      }

      // Mixed-case ids such as this one and the raceTrack and stateTrack ids below are looked up
      // exactly as written.
      id = R.id.list_item_raceTime;
      TextView listItemRaceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTime == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrackLogo;
      ImageView listItemRaceTrackLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrackLogo == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrackName;
      TextView listItemRaceTrackName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrackName == null) {
        break missingId;
      }

      id = R.id.list_item_second_weight;
      TextView listItemSecondWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemSecondWeight == null) {
        break missingId;
      }

      id = R.id.list_item_stateTrack;
      TextView listItemStateTrack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStateTrack == null) {
        break missingId;
      }

      // As with list_item_Odds, list_item_Stud and list_item_Trainer keep their capital letters in
      // the id.
      id = R.id.list_item_Stud;
      TextView listItemStud = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStud == null) {
        break missingId;
      }

      // The jacket image is looked up as an ImageView, paired with the stud text found just above.
      id = R.id.list_item_studJacket;
      ImageView listItemStudJacket = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStudJacket == null) {
        break missingId;
      }

      id = R.id.list_item_to_first_distance;
      TextView listItemToFirstDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemToFirstDistance == null) {
        break missingId;
      }

      id = R.id.list_item_Trainer;
      TextView listItemTrainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTrainer == null) {
        break missingId;
      }

      id = R.id.list_item_wind;
      TextView listItemWind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemWind == null) {
        break missingId;
      }

      // The root is used here with no lookup and no null check, and this cast comes only after the
      // earlier child lookups, so a missing child is reported before a wrongly typed root.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      // These three ids follow the root assignment in the sequence, so a layout lacking one of
      // them is reported only if every earlier id was found.
      id = R.id.participants_item;
      TextView participantsItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (participantsItem == null) {
        break missingId;
      }

      id = R.id.race_number_item;
      TextView raceNumberItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raceNumberItem == null) {
        break missingId;
      }

      id = R.id.time_item;
      TextView timeItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for the private
      // rootView field, and the argument list must follow the constructor's parameter order.
      return new JockeyPerformanceItemBinding((LinearLayout) rootView, itemPerformanceBetButton,
          layoutDistanceWinner, layoutItemPosition, layoutOddsWeight, layoutTime, layoutTrackWind,
          letterDistanceWinner, listItemArrow, listItemCondition, listItemDate, listItemDateTime,
          listItemDistance, listItemFirstWeight, listItemHorse, listItemHorseCountry,
          listItemHorseTime, listItemOdds, listItemParticipants, listItemPosition,
          listItemRaceNumber, listItemRaceTime, listItemRaceTrackLogo, listItemRaceTrackName,
          listItemSecondWeight, listItemStateTrack, listItemStud, listItemStudJacket,
          listItemToFirstDistance, listItemTrainer, listItemWind, participantItemBackground,
          participantsItem, raceNumberItem, timeItem);
    }
    // Reached only by a break from the labelled block. The numeric id is turned into its resource
    // name for the message, and the failure is raised as a NullPointerException, which is what a
    // caller handling a mismatched layout has to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
