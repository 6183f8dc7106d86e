/*
 * Holds direct references to every view of the horse_performance_item row layout, so code that
 * fills a row never repeats ID lookups. inflate builds the layout, optionally adds it to a parent,
 * and passes the new root to bind. bind resolves each child ID in a fixed order and passes all of
 * the views it found to the private constructor. Either every view is present and a complete
 * binding is returned, or the first missing ID ends the lookup with an exception that names it.
 * The root must be a LinearLayout, and it is exposed both through getRoot() and as
 * participantItemBackground.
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
 * Instances are immutable holders: every field is final and set once in the constructor, and the
 * only way to obtain one is through bind, directly or via inflate.
 */
public final class HorsePerformanceItemBinding implements ViewBinding {
  /**
   * The inflated row's top-level view. It is the same object as participantItemBackground, because
   * bind casts the root once for each of them.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is non-null for any instance that exists, because bind calls the
   * constructor only after every lookup has returned a view.
   */
  @NonNull
  public final TextView categoryItem;

  @NonNull
  public final TextView dateItem;

  @NonNull
  public final TextView distanceItem;

  /**
   * One of the three ImageViews in the row, alongside listItemArrow and listItemRaceTrackLogo; the
   * remaining fields are TextViews or LinearLayouts.
   */
  @NonNull
  public final ImageView itemPerformanceBetButton;

  @NonNull
  public final TextView jockeyItem;

  /**
   * A nested container rather than a leaf view. Hiding it through this field hides all of its
   * children, whichever fields those are.
   */
  @NonNull
  public final LinearLayout layoutDistanceWinner;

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
  public final LinearLayout listItemRaceTrackLogoLayout;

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

  /**
   * Not found by ID like the other fields but taken from the root itself, so changing its
   * background or visibility affects the whole row.
   */
  @NonNull
  public final LinearLayout participantItemBackground;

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
   * Private so that no instance can bypass the presence checks in bind. The parameter order must
   * match the argument order in bind's single call exactly, because many parameters share the type
   * TextView and a swap would still compile.
   */
  private HorsePerformanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryItem, @NonNull TextView dateItem, @NonNull TextView distanceItem,
      @NonNull ImageView itemPerformanceBetButton, @NonNull TextView jockeyItem,
      @NonNull LinearLayout layoutDistanceWinner, @NonNull LinearLayout layoutTrackWindOdds,
      @NonNull TextView letterDistanceWinner, @NonNull ImageView listItemArrow,
      @NonNull TextView listItemCondition, @NonNull TextView listItemDate,
      @NonNull TextView listItemDateTime, @NonNull TextView listItemDistance,
      @NonNull TextView listItemFirstWeight, @NonNull TextView listItemHorseTime,
      @NonNull TextView listItemJockey, @NonNull TextView listItemOdds,
      @NonNull TextView listItemParticipants, @NonNull TextView listItemPosition,
      @NonNull TextView listItemRaceNumber, @NonNull TextView listItemRaceTime,
      @NonNull ImageView listItemRaceTrackLogo, @NonNull LinearLayout listItemRaceTrackLogoLayout,
      @NonNull TextView listItemRaceTrackName, @NonNull TextView listItemSecondWeight,
      @NonNull TextView listItemStateTrack, @NonNull TextView listItemStud,
      @NonNull TextView listItemToFirstDistance, @NonNull TextView listItemTrainer,
      @NonNull TextView listItemWind, @NonNull TextView oddsItem,
      @NonNull LinearLayout participantItemBackground, @NonNull TextView participantsItem,
      @NonNull TextView positionItem, @NonNull TextView raceNumberItem,
      @NonNull TextView raceTimeItem, @NonNull TextView raceTrackNameItem,
      @NonNull TextView stateTrackItem, @NonNull TextView studItem, @NonNull TextView timeItem,
      @NonNull TextView timeItemHorse, @NonNull TextView trainerItem, @NonNull TextView windItem) {
    // Plain field assignment with no checks, since bind has already rejected every null.
    this.rootView = rootView;
    this.categoryItem = categoryItem;
    this.dateItem = dateItem;
    this.distanceItem = distanceItem;
    this.itemPerformanceBetButton = itemPerformanceBetButton;
    this.jockeyItem = jockeyItem;
    this.layoutDistanceWinner = layoutDistanceWinner;
    this.layoutTrackWindOdds = layoutTrackWindOdds;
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
    this.listItemRaceTrackLogoLayout = listItemRaceTrackLogoLayout;
    this.listItemRaceTrackName = listItemRaceTrackName;
    this.listItemSecondWeight = listItemSecondWeight;
    this.listItemStateTrack = listItemStateTrack;
    this.listItemStud = listItemStud;
    this.listItemToFirstDistance = listItemToFirstDistance;
    this.listItemTrainer = listItemTrainer;
    this.listItemWind = listItemWind;
    this.oddsItem = oddsItem;
    this.participantItemBackground = participantItemBackground;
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
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the row without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_* attributes have no parent to produce LayoutParams from,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static HorsePerformanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the LayoutParams type for the root. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static HorsePerformanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. With true, LayoutInflater would return the parent instead
    // of the new row, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.horse_performance_item, parent, false);
    // Attaching is done by hand after inflation, so root still refers to the row and not to the
    // parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding are one step here, so a layout missing any ID fails at once, before
    // the row is shown.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding every required ID. This allows a
   * row that was inflated elsewhere, for example a recycled list item, to be bound again.
   */
  @NonNull
  public static HorsePerformanceItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the error message below.
    int id;
    // Each lookup sets id before searching. A null result breaks out of this whole block, skips
    // the constructor call and reaches the throw.
    missingId: {
      id = R.id.category_item;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null instead of throwing when the ID is absent.
      TextView categoryItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem == null) {
        break missingId;
      }

      id = R.id.date_item;
      // Lookups run strictly in sequence. If both date_item and wind_item were missing, only
      // date_item would be reported, because the first break ends the search.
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
      // The declared type of the variable sets the type findChildViewById returns. If the view
      // with this ID were not an ImageView, the assignment would fail with a ClassCastException,
      // not with the missing-view error.
      ImageView itemPerformanceBetButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPerformanceBetButton == null) {
        break missingId;
      }

      id = R.id.jockey_item;
      TextView jockeyItem = ViewBindings.findChildViewById(rootView, id);
      if (jockeyItem == null) {
        break missingId;
      }

      id = R.id.layout_distance_winner;
      // Nested containers are looked up like leaf views. A LinearLayout with this ID anywhere
      // under the root passes the check.
      LinearLayout layoutDistanceWinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceWinner == null) {
        break missingId;
      }

      id = R.id.layout_track_wind_odds;
      LinearLayout layoutTrackWindOdds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackWindOdds == null) {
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

      id = R.id.list_item_raceTrackLogoLayout;
      // The container and the logo inside it are checked on their own, so a layout that keeps the
      // container but drops the logo still fails with the logo's ID.
      LinearLayout listItemRaceTrackLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrackLogoLayout == null) {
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
      // This is the last lookup before the cast below. If the root is not a LinearLayout, every
      // lookup up to here still runs, and only then does a ClassCastException occur.
      TextView oddsItem = ViewBindings.findChildViewById(rootView, id);
      if (oddsItem == null) {
        break missingId;
      }

      // No ID lookup and no null check, because the root is never null. This field and rootView in
      // the constructor therefore refer to the same view.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      id = R.id.participants_item;
      // Lookups continue after the cast. A missing participants_item or any later ID is still
      // reported through the same break path.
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

      id = R.id.wind_item;
      // The last required view. Once it is found, every local passed to the constructor is known
      // to be non-null.
      TextView windItem = ViewBindings.findChildViewById(rootView, id);
      if (windItem == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast above has already succeeded
      // for participantItemBackground.
      return new HorsePerformanceItemBinding((LinearLayout) rootView, categoryItem, dateItem,
          distanceItem, itemPerformanceBetButton, jockeyItem, layoutDistanceWinner,
          layoutTrackWindOdds, letterDistanceWinner, listItemArrow, listItemCondition, listItemDate,
          listItemDateTime, listItemDistance, listItemFirstWeight, listItemHorseTime,
          listItemJockey, listItemOdds, listItemParticipants, listItemPosition, listItemRaceNumber,
          listItemRaceTime, listItemRaceTrackLogo, listItemRaceTrackLogoLayout,
          listItemRaceTrackName, listItemSecondWeight, listItemStateTrack, listItemStud,
          listItemToFirstDistance, listItemTrainer, listItemWind, oddsItem, participantItemBackground,
          participantsItem, positionItem, raceNumberItem, raceTimeItem, raceTrackNameItem,
          stateTrackItem, studItem, timeItem, timeItemHorse, trainerItem, windItem);
    }
    // Reached only through a break above, so id is always the ID of a missing view. The error
    // carries its resource name, for example "com.rallelor.hrumobile:id/wind_item" if only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null or a partly filled binding. Callers see this
    // NullPointerException, with the missing resource name, as soon as a required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
