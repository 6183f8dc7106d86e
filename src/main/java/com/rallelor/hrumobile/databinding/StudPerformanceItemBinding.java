/*
 * Gives typed access to the views of the stud_performance_item layout. rootView and
 * participantItemBackground both hold the LinearLayout root, and 42 further fields hold
 * descendants found by id. inflate builds the view tree and passes its root to bind. bind looks up
 * every required id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it, so no partly filled binding is ever returned. Of the public
 * fields, three are ImageViews, three are LinearLayouts and the rest are TextViews.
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
 * Instances are made only by bind through the private constructor; every field is final and set
 * once, so a binding always refers to the single view tree it was built from.
 */
public final class StudPerformanceItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object as participantItemBackground.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryItem;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distanceItem;

  @NonNull
  public final TextView horse;

  @NonNull
  public final TextView horseTime;

  /**
   * bind casts whatever view has id item_performance_bet_button to ImageView, so the layout must
   * keep an ImageView or subclass there.
   */
  @NonNull
  public final ImageView itemPerformanceBetButton;

  @NonNull
  public final TextView jockey;

  /**
   * Found by id below the root, unlike participantItemBackground, which is the root itself.
   */
  @NonNull
  public final LinearLayout layoutDistanceWinner;

  /**
   * Typed as a TextView despite its layout prefix; bind requires the view with id
   * layout_item_position to be a TextView.
   */
  @NonNull
  public final TextView layoutItemPosition;

  @NonNull
  public final LinearLayout layoutTrackWindOdds;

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

  /**
   * Bound from R.id.list_item_Jockey; the id keeps its capital letter, so renaming the layout id
   * means changing the constant used in bind.
   */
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
  public final TextView odds;

  /**
   * Refers to the same LinearLayout as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout participantItemBackground;

  @NonNull
  public final TextView participantsItem;

  @NonNull
  public final TextView raceNumberItem;

  @NonNull
  public final TextView raceTime;

  @NonNull
  public final TextView raceTrackItem;

  @NonNull
  public final TextView stateTrack;

  @NonNull
  public final TextView timeItem;

  @NonNull
  public final TextView trainer;

  @NonNull
  public final TextView wind;

  /**
   * Only stores references. The argument order must match the call at the end of bind, because
   * many neighbouring parameters share the TextView type and a swap would still compile while
   * binding the wrong views.
   */
  private StudPerformanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryItem, @NonNull TextView date, @NonNull TextView distanceItem,
      @NonNull TextView horse, @NonNull TextView horseTime,
      @NonNull ImageView itemPerformanceBetButton, @NonNull TextView jockey,
      @NonNull LinearLayout layoutDistanceWinner, @NonNull TextView layoutItemPosition,
      @NonNull LinearLayout layoutTrackWindOdds, @NonNull TextView letterDistanceWinner,
      @NonNull ImageView listItemArrow, @NonNull TextView listItemCondition,
      @NonNull TextView listItemDate, @NonNull TextView listItemDateTime,
      @NonNull TextView listItemDistance, @NonNull TextView listItemFirstWeight,
      @NonNull TextView listItemHorse, @NonNull TextView listItemHorseCountry,
      @NonNull TextView listItemHorseTime, @NonNull TextView listItemJockey,
      @NonNull TextView listItemOdds, @NonNull TextView listItemParticipants,
      @NonNull TextView listItemPosition, @NonNull TextView listItemRaceNumber,
      @NonNull TextView listItemRaceTime, @NonNull ImageView listItemRaceTrackLogo,
      @NonNull TextView listItemRaceTrackName, @NonNull TextView listItemSecondWeight,
      @NonNull TextView listItemStateTrack, @NonNull TextView listItemToFirstDistance,
      @NonNull TextView listItemTrainer, @NonNull TextView listItemWind, @NonNull TextView odds,
      @NonNull LinearLayout participantItemBackground, @NonNull TextView participantsItem,
      @NonNull TextView raceNumberItem, @NonNull TextView raceTime,
      @NonNull TextView raceTrackItem, @NonNull TextView stateTrack, @NonNull TextView timeItem,
      @NonNull TextView trainer, @NonNull TextView wind) {
    this.rootView = rootView;
    this.categoryItem = categoryItem;
    this.date = date;
    this.distanceItem = distanceItem;
    this.horse = horse;
    this.horseTime = horseTime;
    this.itemPerformanceBetButton = itemPerformanceBetButton;
    this.jockey = jockey;
    this.layoutDistanceWinner = layoutDistanceWinner;
    this.layoutItemPosition = layoutItemPosition;
    this.layoutTrackWindOdds = layoutTrackWindOdds;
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
    this.odds = odds;
    this.participantItemBackground = participantItemBackground;
    this.participantsItem = participantsItem;
    this.raceNumberItem = raceNumberItem;
    this.raceTime = raceTime;
    this.raceTrackItem = raceTrackItem;
    this.stateTrack = stateTrack;
    this.timeItem = timeItem;
    this.trainer = trainer;
    this.wind = wind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudPerformanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudPerformanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the item root rather than the parent; a
    // non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.stud_performance_item, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudPerformanceItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id naming the
    // first missing view. For example, if category_item through distance_item exist but horse does
    // not, id stays R.id.horse, and the code after the block reports that name.
    missingId: {
      id = R.id.category_item;
      // The search covers the whole subtree under the root, at any depth. The assignment casts the
      // found view, so a view of another class under this id fails with ClassCastException rather
      // than the missing-view exception.
      TextView categoryItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance_item;
      TextView distanceItem = ViewBindings.findChildViewById(rootView, id);
      if (distanceItem == null) {
        break missingId;
      }

      // horse and list_item_horse are distinct ids, and both must be present; the same holds for
      // pairs such as jockey and list_item_Jockey.
      id = R.id.horse;
      TextView horse = ViewBindings.findChildViewById(rootView, id);
      if (horse == null) {
        break missingId;
      }

      id = R.id.horse_time;
      TextView horseTime = ViewBindings.findChildViewById(rootView, id);
      if (horseTime == null) {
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

      // LinearLayout sections are looked up by id like any other view; only the background is
      // taken from the root.
      id = R.id.layout_distance_winner;
      LinearLayout layoutDistanceWinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceWinner == null) {
        break missingId;
      }

      id = R.id.layout_item_position;
      TextView layoutItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPosition == null) {
        break missingId;
      }

      id = R.id.layout_track_wind_odds;
      LinearLayout layoutTrackWindOdds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackWindOdds == null) {
        break missingId;
      }

      // The id is spelled in camel case, unlike most others here; each constant must match the
      // layout's id exactly.
      id = R.id.letterDistanceWinner;
      TextView letterDistanceWinner = ViewBindings.findChildViewById(rootView, id);
      if (letterDistanceWinner == null) {
        break missingId;
      }

      // If an id occurs more than once in the tree, only the first match found in child order is
      // bound.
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

      // Another id with a capital letter; odds and list_item_Odds are separate required views.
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

      // Ids in this run mix underscores and camel case; the field names follow each id, so
      // changing an id also changes the field name callers use.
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

      // Last lookup before the root cast. Up to here, 34 ids have been confirmed in this order.
      id = R.id.odds;
      TextView odds = ViewBindings.findChildViewById(rootView, id);
      if (odds == null) {
        break missingId;
      }

      // The cast does not change id, so any later break still names the lookup in progress. A root
      // that is not a LinearLayout throws ClassCastException here, before the remaining ids are
      // checked.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      // Lookups resume after the cast. If participants_item is absent, id becomes
      // R.id.participants_item, and that name is reported even though every earlier view was
      // found.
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

      id = R.id.race_time;
      TextView raceTime = ViewBindings.findChildViewById(rootView, id);
      if (raceTime == null) {
        break missingId;
      }

      id = R.id.raceTrack_item;
      TextView raceTrackItem = ViewBindings.findChildViewById(rootView, id);
      if (raceTrackItem == null) {
        break missingId;
      }

      id = R.id.stateTrack;
      TextView stateTrack = ViewBindings.findChildViewById(rootView, id);
      if (stateTrack == null) {
        break missingId;
      }

      id = R.id.time_item;
      TextView timeItem = ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      id = R.id.trainer;
      TextView trainer = ViewBindings.findChildViewById(rootView, id);
      if (trainer == null) {
        break missingId;
      }

      // Final lookup. Getting past it means all 42 required descendants were found and every
      // constructor argument is non-null.
      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // Arguments follow the field order of the constructor; rootView is cast again here rather
      // than reusing participantItemBackground, giving the same object.
      return new StudPerformanceItemBinding((LinearLayout) rootView, categoryItem, date,
          distanceItem, horse, horseTime, itemPerformanceBetButton, jockey, layoutDistanceWinner,
          layoutItemPosition, layoutTrackWindOdds, letterDistanceWinner, listItemArrow,
          listItemCondition, listItemDate, listItemDateTime, listItemDistance, listItemFirstWeight,
          listItemHorse, listItemHorseCountry, listItemHorseTime, listItemJockey, listItemOdds,
          listItemParticipants, listItemPosition, listItemRaceNumber, listItemRaceTime,
          listItemRaceTrackLogo, listItemRaceTrackName, listItemSecondWeight, listItemStateTrack,
          listItemToFirstDistance, listItemTrainer, listItemWind, odds, participantItemBackground,
          participantsItem, raceNumberItem, raceTime, raceTrackItem, stateTrack, timeItem, trainer,
          wind);
    }
    // Reached only through a break. getResourceName expands the int id into a name of the form
    // package:id/entry, so a missing wind view yields a message ending in id/wind.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching missing-view failures must
    // catch that type, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
