/*
 * Builds a typed holder for every named view in the trainer_performance_item_tablet layout, so
 * callers can fill one tablet row without repeated id lookups. Either inflate overload turns the
 * layout resource into a view tree and hands its root to bind. bind finds each required child by
 * id, in a fixed order, and passes them all to the private constructor, which stores them in final
 * fields. If any required view is absent, no binding is built and bind throws an exception naming
 * the first id that failed.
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
 * Instances exist only through bind, so every public field is guaranteed non-null and refers to a
 * view inside the tree returned by getRoot.
 */
public final class TrainerPerformanceItemTabletBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received, cast once; getRoot hands it back so the caller can
   * add or reuse the whole row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imagesLogoJacket;

  @NonNull
  public final ImageView itemPerformanceBetButton;

  /**
   * Typed as TextView, unlike the LinearLayout containers around it; bind looks this id up as a
   * TextView, so the layout must declare a TextView there.
   */
  @NonNull
  public final TextView layoutItemPosition;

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
  public final TextView listItemStud;

  @NonNull
  public final ImageView listItemStudJacket;

  @NonNull
  public final TextView listItemToFirstDistance;

  @NonNull
  public final TextView listItemWind;

  @NonNull
  public final TextView participantsItem;

  @NonNull
  public final TextView raceNumberItem;

  @NonNull
  public final TextView timeItem;

  /**
   * Private so the only way in is bind, which has already checked each argument for null; the
   * constructor itself does no checks and only copies references.
   */
  private TrainerPerformanceItemTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imagesLogoJacket, @NonNull ImageView itemPerformanceBetButton,
      @NonNull TextView layoutItemPosition, @NonNull LinearLayout layoutTabletDistancewinner,
      @NonNull LinearLayout layoutTabletOdds, @NonNull LinearLayout layoutTabletStatetrack,
      @NonNull LinearLayout layoutTabletTimeHorse, @NonNull LinearLayout layoutTabletTimeRace,
      @NonNull LinearLayout layoutTabletWind, @NonNull TextView letterDistanceWinner,
      @NonNull ImageView listItemArrow, @NonNull TextView listItemCondition,
      @NonNull TextView listItemDate, @NonNull TextView listItemDateTime,
      @NonNull TextView listItemDistance, @NonNull TextView listItemFirstWeight,
      @NonNull TextView listItemHorse, @NonNull TextView listItemHorseCountry,
      @NonNull TextView listItemHorseTime, @NonNull TextView listItemJockey,
      @NonNull TextView listItemOdds, @NonNull TextView listItemParticipants,
      @NonNull TextView listItemPosition, @NonNull TextView listItemRaceNumber,
      @NonNull TextView listItemRaceTime, @NonNull ImageView listItemRaceTrackLogo,
      @NonNull TextView listItemRaceTrackName, @NonNull TextView listItemSecondWeight,
      @NonNull TextView listItemStateTrack, @NonNull TextView listItemStud,
      @NonNull ImageView listItemStudJacket, @NonNull TextView listItemToFirstDistance,
      @NonNull TextView listItemWind, @NonNull TextView participantsItem,
      @NonNull TextView raceNumberItem, @NonNull TextView timeItem) {
    this.rootView = rootView;
    this.imagesLogoJacket = imagesLogoJacket;
    this.itemPerformanceBetButton = itemPerformanceBetButton;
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
    this.listItemStud = listItemStud;
    this.listItemStudJacket = listItemStudJacket;
    this.listItemToFirstDistance = listItemToFirstDistance;
    this.listItemWind = listItemWind;
    this.participantsItem = participantsItem;
    this.raceNumberItem = raceNumberItem;
    this.timeItem = timeItem;
  }

  /**
   * Returns the root of the bound tree: the view given to bind, or the freshly inflated layout
   * when inflate was used.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerPerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no container to build the root's
    // layout params from; use the three-argument form when the row's layout_ attributes must take
    // effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainerPerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params here;
    // attaching is done separately below. When attachToParent is true, parent must be non-null, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.trainer_performance_item_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so an inflated layout missing any required id
    // fails here instead of returning a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static TrainerPerformanceItemTabletBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block has two exits: the return at its end when every view was found, or a break
    // that leaves id set to the id that failed. Lookup order decides which id is reported. For
    // example, if both layout_tablet_odds and list_item_wind are missing, odds is checked first,
    // so its name is in the message.
    missingId: {
      id = R.id.images_logo_jacket;
      // The lookup searches the views below rootView, not rootView itself. The result is cast to
      // the declared type at assignment, so a view of another type under this id throws
      // ClassCastException instead of reaching the missing-view path.
      LinearLayout imagesLogoJacket = ViewBindings.findChildViewById(rootView, id);
      if (imagesLogoJacket == null) {
        break missingId;
      }

      id = R.id.item_performance_bet_button;
      ImageView itemPerformanceBetButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPerformanceBetButton == null) {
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

      // Unlike the other ids in this layout, this id is camel-cased, so R.id.letterDistanceWinner
      // must match that exact spelling in the layout XML.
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

      // Capital letters in list_item_Jockey, list_item_Odds and list_item_Stud are part of the
      // resource names; the generated field names drop them, but the R.id references must keep
      // them.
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

      // Reached only when every lookup above returned a view. The root cast assumes the layout's
      // top element is a LinearLayout; a different root type throws ClassCastException here rather
      // than the missing-view error.
      return new TrainerPerformanceItemTabletBinding((LinearLayout) rootView, imagesLogoJacket,
          itemPerformanceBetButton, layoutItemPosition, layoutTabletDistancewinner,
          layoutTabletOdds, layoutTabletStatetrack, layoutTabletTimeHorse, layoutTabletTimeRace,
          layoutTabletWind, letterDistanceWinner, listItemArrow, listItemCondition, listItemDate,
          listItemDateTime, listItemDistance, listItemFirstWeight, listItemHorse,
          listItemHorseCountry, listItemHorseTime, listItemJockey, listItemOdds,
          listItemParticipants, listItemPosition, listItemRaceNumber, listItemRaceTime,
          listItemRaceTrackLogo, listItemRaceTrackName, listItemSecondWeight, listItemStateTrack,
          listItemStud, listItemStudJacket, listItemToFirstDistance, listItemWind,
          participantsItem, raceNumberItem, timeItem);
    }
    // Runs only after a break; id still holds the failing lookup's value. getResourceName turns it
    // into the full package:type/entry name, so the message names the missing view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown here for any missing view, so callers catching a
    // narrower exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
