/*
 * Gives typed access to the views of the trainer_performance_item layout, so callers can set text
 * and images without repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one that is missing, reporting it in the exception. Only a successful bind reaches the private
 * constructor, so an instance exists only when every field holds a real view. The root
 * LinearLayout is exposed through getRoot and also through participantItemBackground.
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
 * Holds one final reference per view, so a binding stays tied to the tree it was built from;
 * binding a different or recycled view means calling bind again.
 */
public final class TrainerPerformanceItemBinding implements ViewBinding {
  /**
   * Same object as participantItemBackground, because bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields below are final and assigned only in the constructor, so each is non-null
   * for the binding's whole life. Their order matches the constructor parameters, which callers of
   * the constructor must keep aligned.
   */
  @NonNull
  public final ImageView itemPerformanceBetButton;

  @NonNull
  public final LinearLayout layoutDistanceWinner;

  /**
   * Declared as a TextView, so the view with this id in the layout must be a TextView or the
   * assignment in bind fails with a ClassCastException.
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
  public final ImageView listItemStudJacket;

  @NonNull
  public final TextView listItemToFirstDistance;

  @NonNull
  public final TextView listItemWind;

  /**
   * Not found by id: bind obtains it by casting the root itself, because the child lookup only
   * searches below the root.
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
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private TrainerPerformanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPerformanceBetButton, @NonNull LinearLayout layoutDistanceWinner,
      @NonNull TextView layoutItemPosition, @NonNull LinearLayout layoutOddsWeight,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout layoutTrackWind,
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
      @NonNull TextView listItemStud, @NonNull ImageView listItemStudJacket,
      @NonNull TextView listItemToFirstDistance, @NonNull TextView listItemWind,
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
    this.listItemStudJacket = listItemStudJacket;
    this.listItemToFirstDistance = listItemToFirstDistance;
    this.listItemWind = listItemWind;
    this.participantItemBackground = participantItemBackground;
    this.participantsItem = participantsItem;
    this.raceNumberItem = raceNumberItem;
    this.timeItem = timeItem;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout_width and layout_height cannot be resolved
   * against a container, so this form suits views that get their layout params later.
   */
  @NonNull
  public static TrainerPerformanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainerPerformanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the new root when it attaches. The parent is still passed so the root's layout params
    // are built for that container type.
    View root = inflater.inflate(R.layout.trainer_performance_item, parent, false);
    // Attaching by hand here keeps root pointing at the inflated layout. A true flag with a null
    // parent is not allowed, since addView would then be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so an inflated view is never returned without its
    // binding.
    return bind(root);
  }

  /**
   * Works on any view whose subtree has all the required ids, such as a view inflated elsewhere or
   * reused by a list adapter. It returns a binding or throws; it never returns null.
   */
  @NonNull
  public static TrainerPerformanceItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump past the return straight to the error path
    // with no flag variable.
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that failed.
      // For example, if only list_item_date is absent, the first nine lookups succeed, the tenth
      // breaks, and id holds R.id.list_item_date.
      id = R.id.item_performance_bet_button;
      // findChildViewById searches the root's children rather than the root itself, and its
      // generic result is cast to the declared type on assignment.
      ImageView itemPerformanceBetButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPerformanceBetButton == null) {
        break missingId;
      }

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

      id = R.id.layout_odds_weight;
      LinearLayout layoutOddsWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutOddsWeight == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_track_wind;
      LinearLayout layoutTrackWind = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackWind == null) {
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

      // The id uses mixed case, so the lookup depends on the layout declaring exactly
      // list_item_Jockey; a lower-case id would not match.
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

      id = R.id.list_item_studJacket;
      ImageView listItemStudJacket = ViewBindings.findChildViewById(rootView, id);
      if (listItemStudJacket == null) {
        break missingId;
      }

      id = R.id.list_item_to_first_distance;
      TextView listItemToFirstDistance = ViewBindings.findChildViewById(rootView, id);
      if (listItemToFirstDistance == null) {
        break missingId;
      }

      id = R.id.list_item_wind;
      TextView listItemWind = ViewBindings.findChildViewById(rootView, id);
      if (listItemWind == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. A root that is not a LinearLayout
      // throws ClassCastException here, but only after the earlier lookups have all succeeded; a
      // missing child earlier on would be reported first.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      // Lookups continue after the cast in the same pattern, so a missing view here is still
      // reported by its own id.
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

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // argument, so getRoot and participantItemBackground return the same object.
      return new TrainerPerformanceItemBinding((LinearLayout) rootView, itemPerformanceBetButton,
          layoutDistanceWinner, layoutItemPosition, layoutOddsWeight, layoutTime, layoutTrackWind,
          letterDistanceWinner, listItemArrow, listItemCondition, listItemDate, listItemDateTime,
          listItemDistance, listItemFirstWeight, listItemHorse, listItemHorseCountry,
          listItemHorseTime, listItemJockey, listItemOdds, listItemParticipants, listItemPosition,
          listItemRaceNumber, listItemRaceTime, listItemRaceTrackLogo, listItemRaceTrackName,
          listItemSecondWeight, listItemStateTrack, listItemStud, listItemStudJacket,
          listItemToFirstDistance, listItemWind, participantItemBackground, participantsItem,
          raceNumberItem, timeItem);
    }
    // Turns the numeric id into its package:type/entry name, so the message reads, for example,
    // com.rallelor.hrumobile:id/list_item_date. An id unknown to these resources would make this
    // call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind callers need not declare it. Any missing view
    // fails at binding time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
