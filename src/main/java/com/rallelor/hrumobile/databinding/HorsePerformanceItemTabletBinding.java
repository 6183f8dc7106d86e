/*
 * Wraps the inflated tablet layout for one horse performance row and gives callers direct, typed
 * references to its child views, so they need no repeated id lookups. Both inflate methods turn
 * the layout resource into a view tree and pass it to bind, which also works on a tree inflated
 * elsewhere. bind looks up every required child by id in a fixed order, stops at the first one
 * that is absent, and throws with that view's resource name. Only when all of them are present
 * does it call the private constructor, and the resulting object holds nothing but those
 * references.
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
 * Every field is final and set once by the private constructor, so an instance is a fixed snapshot
 * of one view tree; bind or inflate is the only way to get one, and a new tree needs a new
 * binding.
 */
public final class HorsePerformanceItemTabletBinding implements ViewBinding {
  /**
   * Root of the bound layout, the same object bind received, cast to LinearLayout; it is private
   * and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the descendant that bind found under its paired layout id; none
   * can be null, because bind throws rather than construct with a missing view.
   */
  @NonNull
  public final TextView categoryItem;

  @NonNull
  public final TextView dateItem;

  @NonNull
  public final TextView distanceItem;

  /**
   * One of three ImageView fields, with listItemArrow and listItemRaceTrackLogo; the lookup result
   * is cast to the declared type, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ImageView itemPerformanceBetButton;

  @NonNull
  public final TextView jockeyItem;

  /**
   * First of six LinearLayout containers; they are bound like any other view, and views nested
   * inside them are still found because the lookup searches the whole subtree below the root.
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
  public final TextView listItemStud;

  @NonNull
  public final TextView listItemToFirstDistance;

  @NonNull
  public final TextView listItemTrainer;

  @NonNull
  public final TextView listItemWind;

  @NonNull
  public final TextView oddsItem;

  @NonNull
  public final TextView participantsItem;

  @NonNull
  public final TextView positionItem;

  @NonNull
  public final TextView raceNumberItem;

  @NonNull
  public final TextView raceTimeItem;

  @NonNull
  public final TextView raceTrackNameItem;

  @NonNull
  public final TextView stateTrackItem;

  @NonNull
  public final TextView studItem;

  @NonNull
  public final TextView timeItem;

  @NonNull
  public final TextView timeItemHorse;

  @NonNull
  public final TextView trainerItem;

  @NonNull
  public final TextView windItem;

  /**
   * Private, so bind is its only caller, and bind runs it only after every lookup has succeeded.
   * Parameters are positional and many share the TextView type, so swapping two in the call from
   * bind would compile and silently bind the wrong views; adding a view means keeping a field, a
   * parameter, an assignment and a lookup in step.
   */
  private HorsePerformanceItemTabletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryItem, @NonNull TextView dateItem, @NonNull TextView distanceItem,
      @NonNull ImageView itemPerformanceBetButton, @NonNull TextView jockeyItem,
      @NonNull LinearLayout layoutTabletDistancewinner, @NonNull LinearLayout layoutTabletOdds,
      @NonNull LinearLayout layoutTabletStatetrack, @NonNull LinearLayout layoutTabletTimeHorse,
      @NonNull LinearLayout layoutTabletTimeRace, @NonNull LinearLayout layoutTabletWind,
      @NonNull TextView letterDistanceWinner, @NonNull ImageView listItemArrow,
      @NonNull TextView listItemCondition, @NonNull TextView listItemDate,
      @NonNull TextView listItemDateTime, @NonNull TextView listItemDistance,
      @NonNull TextView listItemFirstWeight, @NonNull TextView listItemHorseTime,
      @NonNull TextView listItemJockey, @NonNull TextView listItemOdds,
      @NonNull TextView listItemParticipants, @NonNull TextView listItemPosition,
      @NonNull TextView listItemRaceNumber, @NonNull TextView listItemRaceTime,
      @NonNull ImageView listItemRaceTrackLogo, @NonNull TextView listItemRaceTrackName,
      @NonNull TextView listItemSecondWeight, @NonNull TextView listItemStateTrack,
      @NonNull TextView listItemStud, @NonNull TextView listItemToFirstDistance,
      @NonNull TextView listItemTrainer, @NonNull TextView listItemWind,
      @NonNull TextView oddsItem, @NonNull TextView participantsItem,
      @NonNull TextView positionItem, @NonNull TextView raceNumberItem,
      @NonNull TextView raceTimeItem, @NonNull TextView raceTrackNameItem,
      @NonNull TextView stateTrackItem, @NonNull TextView studItem, @NonNull TextView timeItem,
      @NonNull TextView timeItemHorse, @NonNull TextView trainerItem,
      @NonNull TextView windItem) {
    // Plain one-to-one copies; the constructor does no checks of its own and relies on bind having
    // rejected every null lookup.
    this.rootView = rootView;
    this.categoryItem = categoryItem;
    this.dateItem = dateItem;
    this.distanceItem = distanceItem;
    this.itemPerformanceBetButton = itemPerformanceBetButton;
    this.jockeyItem = jockeyItem;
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
    this.listItemStud = listItemStud;
    this.listItemToFirstDistance = listItemToFirstDistance;
    this.listItemTrainer = listItemTrainer;
    this.listItemWind = listItemWind;
    this.oddsItem = oddsItem;
    this.participantsItem = participantsItem;
    this.positionItem = positionItem;
    this.raceNumberItem = raceNumberItem;
    this.raceTimeItem = raceTimeItem;
    this.raceTrackNameItem = raceTrackNameItem;
    this.stateTrackItem = stateTrackItem;
    this.studItem = studItem;
    this.timeItem = timeItem;
    this.timeItemHorse = timeItemHorse;
    this.trainerItem = trainerItem;
    this.windItem = windItem;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type and returns the exact view
   * that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout parameters declared on the layout's root are not resolved against any
   * container, so this form suits views that a caller attaches later with its own parameters.
   */
  @NonNull
  public static HorsePerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout resource and binds it; parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static HorsePerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return the layout's own root
    // instead of parent, which is what bind needs; parent still supplies the layout parameters for
    // the new root.
    View root = inflater.inflate(R.layout.horse_performance_item_tablet, parent, false);
    // Attachment is done by hand after inflation; with attachToParent true and parent null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws while the root already sits in
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; rootView must
   * be the layout's root LinearLayout, not a parent that contains it.
   */
  @NonNull
  public static HorsePerformanceItemTabletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the view that
    // failed. The return sits inside the block, so only a run in which all lookups succeed reaches
    // it, and any break falls through to the throw below.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: if both date_item and
      // wind_item were absent, the message would name date_item, and wind_item would never be
      // searched.
      id = R.id.category_item;
      TextView categoryItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem == null) {
        break missingId;
      }

      id = R.id.date_item;
      TextView dateItem = ViewBindings.findChildViewById(rootView, id);
      if (dateItem == null) {
        break missingId;
      }

      id = R.id.distance_item;
      TextView distanceItem = ViewBindings.findChildViewById(rootView, id);
      if (distanceItem == null) {
        break missingId;
      }

      id = R.id.item_performance_bet_button;
      ImageView itemPerformanceBetButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPerformanceBetButton == null) {
        break missingId;
      }

      id = R.id.jockey_item;
      TextView jockeyItem = ViewBindings.findChildViewById(rootView, id);
      if (jockeyItem == null) {
        break missingId;
      }

      // The six containers are required just like leaf views, so a layout that drops one fails
      // bind even if its children were moved elsewhere in the tree.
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

      id = R.id.list_item_horse_time;
      TextView listItemHorseTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemHorseTime == null) {
        break missingId;
      }

      // Ids are matched exactly as spelled, including the capital in list_item_Jockey; renaming an
      // id in the layout changes its R constant, and this line will not compile until it is
      // updated.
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

      id = R.id.list_item_Stud;
      TextView listItemStud = ViewBindings.findChildViewById(rootView, id);
      if (listItemStud == null) {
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

      id = R.id.odds_item;
      TextView oddsItem = ViewBindings.findChildViewById(rootView, id);
      if (oddsItem == null) {
        break missingId;
      }

      id = R.id.participants_item;
      TextView participantsItem = ViewBindings.findChildViewById(rootView, id);
      if (participantsItem == null) {
        break missingId;
      }

      id = R.id.position_item;
      TextView positionItem = ViewBindings.findChildViewById(rootView, id);
      if (positionItem == null) {
        break missingId;
      }

      id = R.id.race_number_item;
      TextView raceNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (raceNumberItem == null) {
        break missingId;
      }

      id = R.id.raceTime_item;
      TextView raceTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (raceTimeItem == null) {
        break missingId;
      }

      id = R.id.raceTrackName_item;
      TextView raceTrackNameItem = ViewBindings.findChildViewById(rootView, id);
      if (raceTrackNameItem == null) {
        break missingId;
      }

      id = R.id.stateTrack_item;
      TextView stateTrackItem = ViewBindings.findChildViewById(rootView, id);
      if (stateTrackItem == null) {
        break missingId;
      }

      id = R.id.stud_item;
      TextView studItem = ViewBindings.findChildViewById(rootView, id);
      if (studItem == null) {
        break missingId;
      }

      id = R.id.time_item;
      TextView timeItem = ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      id = R.id.time_item_horse;
      TextView timeItemHorse = ViewBindings.findChildViewById(rootView, id);
      if (timeItemHorse == null) {
        break missingId;
      }

      id = R.id.trainer_item;
      TextView trainerItem = ViewBindings.findChildViewById(rootView, id);
      if (trainerItem == null) {
        break missingId;
      }

      // Last lookup; getting past it means every field is non-null.
      id = R.id.wind_item;
      TextView windItem = ViewBindings.findChildViewById(rootView, id);
      if (windItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root that has every
      // child but is not a LinearLayout fails here with ClassCastException instead of with the
      // missing-view message.
      return new HorsePerformanceItemTabletBinding((LinearLayout) rootView, categoryItem, dateItem,
          distanceItem, itemPerformanceBetButton, jockeyItem, layoutTabletDistancewinner,
          layoutTabletOdds, layoutTabletStatetrack, layoutTabletTimeHorse, layoutTabletTimeRace,
          layoutTabletWind, letterDistanceWinner, listItemArrow, listItemCondition, listItemDate,
          listItemDateTime, listItemDistance, listItemFirstWeight, listItemHorseTime, listItemJockey,
          listItemOdds, listItemParticipants, listItemPosition, listItemRaceNumber, listItemRaceTime,
          listItemRaceTrackLogo, listItemRaceTrackName, listItemSecondWeight, listItemStateTrack,
          listItemStud, listItemToFirstDistance, listItemTrainer, listItemWind, oddsItem,
          participantsItem, positionItem, raceNumberItem, raceTimeItem, raceTrackNameItem,
          stateTrackItem, studItem, timeItem, timeItemHorse, trainerItem, windItem);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // com.rallelor.hrumobile:id/date_item when date_item was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so the method's non-null contract holds; callers see the
    // failure at bind time rather than later, when they use a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
