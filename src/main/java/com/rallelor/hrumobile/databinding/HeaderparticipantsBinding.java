/*
 * Binds the headerparticipants layout, whose root is a FrameLayout, and exposes twenty-one child
 * views (three LinearLayouts, three ImageViews and fifteen TextViews) as final fields. Control
 * runs from either inflate method into bind, which searches under the root for each required id in
 * a fixed order and stops at the first id it cannot find. Only when every lookup succeeds does
 * bind call the private constructor, so a returned binding never holds a null view. A missing id
 * ends in a NullPointerException naming that id, and a root of the wrong type ends in a
 * ClassCastException at the cast.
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

public final class HeaderparticipantsBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it as a FrameLayout rather
   * than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields below are final and assigned once in the constructor from bind's lookups, in the
   * same order as the constructor parameters.
   */
  @NonNull
  public final ImageView headerParticipantsBetButton;

  /**
   * Three fields are LinearLayouts found by the same generic lookup as the TextViews; the type of
   * the receiving variable decides the cast, so a different view class at that id would throw
   * ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout headerParticipantsBetButtonLayout;

  @NonNull
  public final LinearLayout layoutWagerTitle;

  @NonNull
  public final LinearLayout layoutWagerTitleView;

  @NonNull
  public final TextView listItemHoraRaceHeader;

  @NonNull
  public final TextView listItemHoraRaceHeaderLabel;

  @NonNull
  public final TextView listItemPistaRaceHeader;

  @NonNull
  public final TextView listItemPistaRaceHeaderLabel;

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
  public final TextView raceDate;

  @NonNull
  public final TextView raceName;

  @NonNull
  public final TextView racePhmnr;

  @NonNull
  public final TextView raceRunningAt;

  @NonNull
  public final TextView racetrackSpecific;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView wagerContent;

  @NonNull
  public final TextView wagerTitle;

  /**
   * Private so instances come only from bind, after all twenty-one views have been found;
   * parameters follow the same order as bind's lookups.
   */
  private HeaderparticipantsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headerParticipantsBetButton,
      @NonNull LinearLayout headerParticipantsBetButtonLayout,
      @NonNull LinearLayout layoutWagerTitle, @NonNull LinearLayout layoutWagerTitleView,
      @NonNull TextView listItemHoraRaceHeader, @NonNull TextView listItemHoraRaceHeaderLabel,
      @NonNull TextView listItemPistaRaceHeader,
      @NonNull TextView listItemPistaRaceHeaderLabel, @NonNull TextView listItemPosition,
      @NonNull ImageView listItemRaceDistance, @NonNull TextView listItemRaceDistanceText,
      @NonNull ImageView listItemRaceTrack, @NonNull TextView raceConditions,
      @NonNull TextView raceDate, @NonNull TextView raceName, @NonNull TextView racePhmnr,
      @NonNull TextView raceRunningAt, @NonNull TextView racetrackSpecific,
      @NonNull TextView textHeader, @NonNull TextView wagerContent,
      @NonNull TextView wagerTitle) {
    this.rootView = rootView;
    this.headerParticipantsBetButton = headerParticipantsBetButton;
    this.headerParticipantsBetButtonLayout = headerParticipantsBetButtonLayout;
    this.layoutWagerTitle = layoutWagerTitle;
    this.layoutWagerTitleView = layoutWagerTitleView;
    this.listItemHoraRaceHeader = listItemHoraRaceHeader;
    this.listItemHoraRaceHeaderLabel = listItemHoraRaceHeaderLabel;
    this.listItemPistaRaceHeader = listItemPistaRaceHeader;
    this.listItemPistaRaceHeaderLabel = listItemPistaRaceHeaderLabel;
    this.listItemPosition = listItemPosition;
    this.listItemRaceDistance = listItemRaceDistance;
    this.listItemRaceDistanceText = listItemRaceDistanceText;
    this.listItemRaceTrack = listItemRaceTrack;
    this.raceConditions = raceConditions;
    this.raceDate = raceDate;
    this.raceName = raceName;
    this.racePhmnr = racePhmnr;
    this.raceRunningAt = raceRunningAt;
    this.racetrackSpecific = racetrackSpecific;
    this.textHeader = textHeader;
    this.wagerContent = wagerContent;
    this.wagerTitle = wagerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderparticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderparticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so the inflater returns
    // the FrameLayout root that bind expects, and the optional addView follows.
    View root = inflater.inflate(R.layout.headerparticipants, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderparticipantsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and each first stores the id, so a break leaves the id of the
      // earliest missing view; later ids are not searched.
      id = R.id.header_participants_bet_button;
      // findChildViewById searches the children of rootView, not rootView itself; if rootView is
      // not a ViewGroup every search returns null, so header_participants_bet_button is the id
      // reported.
      ImageView headerParticipantsBetButton = ViewBindings.findChildViewById(rootView, id);
      if (headerParticipantsBetButton == null) {
        break missingId;
      }

      id = R.id.header_participants_bet_button_layout;
      LinearLayout headerParticipantsBetButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerParticipantsBetButtonLayout == null) {
        break missingId;
      }

      id = R.id.layout_wager_title;
      LinearLayout layoutWagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWagerTitle == null) {
        break missingId;
      }

      id = R.id.layout_wager_title_view;
      LinearLayout layoutWagerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWagerTitleView == null) {
        break missingId;
      }

      id = R.id.list_item_hora_race_header;
      TextView listItemHoraRaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemHoraRaceHeader == null) {
        break missingId;
      }

      id = R.id.list_item_hora_race_header_label;
      TextView listItemHoraRaceHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemHoraRaceHeaderLabel == null) {
        break missingId;
      }

      id = R.id.list_item_pista_race_header;
      TextView listItemPistaRaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemPistaRaceHeader == null) {
        break missingId;
      }

      id = R.id.list_item_pista_race_header_label;
      TextView listItemPistaRaceHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemPistaRaceHeaderLabel == null) {
        break missingId;
      }

      // Example of the reporting order: if list_item_position and race_date are both absent, the
      // break happens here with id set to R.id.list_item_position, and race_date is never looked
      // up.
      id = R.id.list_item_position;
      TextView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      // Ids here mix camel case and underscores, as in list_item_raceDistance; each name must
      // exist exactly as written in R.id or this class does not compile.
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

      id = R.id.race_date;
      TextView raceDate = ViewBindings.findChildViewById(rootView, id);
      if (raceDate == null) {
        break missingId;
      }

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

      id = R.id.racetrack_specific;
      TextView racetrackSpecific = ViewBindings.findChildViewById(rootView, id);
      if (racetrackSpecific == null) {
        break missingId;
      }

      // text_header is also an id in the stud and trainer chart headers, but each lookup searches
      // only under this binding's own root.
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.wager_content;
      TextView wagerContent = ViewBindings.findChildViewById(rootView, id);
      if (wagerContent == null) {
        break missingId;
      }

      id = R.id.wager_title;
      TextView wagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wagerTitle == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded; the cast requires the layout root to be a FrameLayout.
      return new HeaderparticipantsBinding((FrameLayout) rootView, headerParticipantsBetButton,
          headerParticipantsBetButtonLayout, layoutWagerTitle, layoutWagerTitleView,
          listItemHoraRaceHeader, listItemHoraRaceHeaderLabel, listItemPistaRaceHeader,
          listItemPistaRaceHeaderLabel, listItemPosition, listItemRaceDistance,
          listItemRaceDistanceText, listItemRaceTrack, raceConditions, raceDate, raceName,
          racePhmnr, raceRunningAt, racetrackSpecific, textHeader, wagerContent, wagerTitle);
    }
    // Only reached via break; getResourceName gives the full name of the stored id, so the message
    // reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
