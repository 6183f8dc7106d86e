/*
 * Wraps one inflated participant row layout and exposes its LinearLayout root plus eighteen typed
 * child views as public final fields. Callers obtain an instance either from the inflate
 * overloads, which create the view tree and then delegate to bind, or by calling bind directly on
 * a view that was already inflated from this layout. bind resolves each child by id before the
 * private constructor runs, so a binding only exists once every required child has been found. If
 * a child is missing, bind throws instead of returning a partly filled object.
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
 * Holds view references only and keeps no other state; each field is assigned once in the
 * constructor and stays fixed for the life of the binding.
 */
public final class RaceParticipantsItemBinding implements ViewBinding {
  /**
   * Root of the row. The same LinearLayout object is also stored in participantItemBackground, so
   * both references point to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is a descendant of rootView that bind has already checked to be
   * non-null, so callers can use it without null checks.
   */
  @NonNull
  public final ImageView itemParticipantsBetButton;

  @NonNull
  public final TextView letterC;

  @NonNull
  public final TextView letterJ;

  @NonNull
  public final TextView letterS;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final ImageView listItemJacket;

  @NonNull
  public final TextView listItemJockeyName;

  @NonNull
  public final TextView listItemJockeyWeight;

  @NonNull
  public final TextView listItemParents;

  @NonNull
  public final TextView listItemParticipant;

  @NonNull
  public final ImageView listItemParticipantRedx;

  @NonNull
  public final ImageView listItemParticipantStar1;

  @NonNull
  public final ImageView listItemParticipantStar2;

  @NonNull
  public final ImageView listItemParticipantStar3;

  @NonNull
  public final ImageView listItemPosition;

  @NonNull
  public final TextView listItemStudName;

  @NonNull
  public final TextView listItemTrainerName;

  @NonNull
  public final TextView mandilTextItem;

  /**
   * Not a separate child: bind assigns the root view itself here, so changes made through this
   * field are made to getRoot().
   */
  @NonNull
  public final LinearLayout participantItemBackground;

  /**
   * Private, so bind is the only way to build an instance and the non-null checks cannot be
   * skipped.
   */
  private RaceParticipantsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemParticipantsBetButton, @NonNull TextView letterC,
      @NonNull TextView letterJ, @NonNull TextView letterS, @NonNull ImageView listItemArrow,
      @NonNull ImageView listItemJacket, @NonNull TextView listItemJockeyName,
      @NonNull TextView listItemJockeyWeight, @NonNull TextView listItemParents,
      @NonNull TextView listItemParticipant, @NonNull ImageView listItemParticipantRedx,
      @NonNull ImageView listItemParticipantStar1, @NonNull ImageView listItemParticipantStar2,
      @NonNull ImageView listItemParticipantStar3, @NonNull ImageView listItemPosition,
      @NonNull TextView listItemStudName, @NonNull TextView listItemTrainerName,
      @NonNull TextView mandilTextItem, @NonNull LinearLayout participantItemBackground) {
    this.rootView = rootView;
    this.itemParticipantsBetButton = itemParticipantsBetButton;
    this.letterC = letterC;
    this.letterJ = letterJ;
    this.letterS = letterS;
    this.listItemArrow = listItemArrow;
    this.listItemJacket = listItemJacket;
    this.listItemJockeyName = listItemJockeyName;
    this.listItemJockeyWeight = listItemJockeyWeight;
    this.listItemParents = listItemParents;
    this.listItemParticipant = listItemParticipant;
    this.listItemParticipantRedx = listItemParticipantRedx;
    this.listItemParticipantStar1 = listItemParticipantStar1;
    this.listItemParticipantStar2 = listItemParticipantStar2;
    this.listItemParticipantStar3 = listItemParticipantStar3;
    this.listItemPosition = listItemPosition;
    this.listItemStudName = listItemStudName;
    this.listItemTrainerName = listItemTrainerName;
    this.mandilTextItem = mandilTextItem;
    this.participantItemBackground = participantItemBackground;
  }

  /**
   * Returns the LinearLayout that bind cast from the view it was given, so the return type is
   * narrower than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any ViewGroup; the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static RaceParticipantsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * new root.
   */
  @NonNull
  public static RaceParticipantsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent is only used to resolve layout
    // parameters; attaching is then done separately by addView when requested.
    View root = inflater.inflate(R.layout.race_participants_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup as a direct bind call, so an inflated layout that lacks a required id
    // fails here with the same exception.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast at the end. Children are searched below
   * the root, not on the root itself, and are checked in the fixed order written here. If both
   * letter_j and mandil_text_item were absent, the error would name letter_j because it is checked
   * first.
   */
  @NonNull
  public static RaceParticipantsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // After a break, id still holds the id that failed. For example, a layout without letter_c
    // fails with "Missing required view with ID: com.rallelor.hrumobile:id/letter_c".
    missingId: {
      id = R.id.item_participants_bet_button;
      ImageView itemParticipantsBetButton = ViewBindings.findChildViewById(rootView, id);
      if (itemParticipantsBetButton == null) {
        break missingId;
      }

      id = R.id.letter_c;
      TextView letterC = ViewBindings.findChildViewById(rootView, id);
      if (letterC == null) {
        break missingId;
      }

      id = R.id.letter_j;
      TextView letterJ = ViewBindings.findChildViewById(rootView, id);
      if (letterJ == null) {
        break missingId;
      }

      id = R.id.letter_s;
      TextView letterS = ViewBindings.findChildViewById(rootView, id);
      if (letterS == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.list_item_jacket;
      ImageView listItemJacket = ViewBindings.findChildViewById(rootView, id);
      if (listItemJacket == null) {
        break missingId;
      }

      id = R.id.list_item_jockey_name;
      TextView listItemJockeyName = ViewBindings.findChildViewById(rootView, id);
      if (listItemJockeyName == null) {
        break missingId;
      }

      id = R.id.list_item_jockey_weight;
      TextView listItemJockeyWeight = ViewBindings.findChildViewById(rootView, id);
      if (listItemJockeyWeight == null) {
        break missingId;
      }

      id = R.id.list_item_parents;
      TextView listItemParents = ViewBindings.findChildViewById(rootView, id);
      if (listItemParents == null) {
        break missingId;
      }

      id = R.id.list_item_participant;
      TextView listItemParticipant = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipant == null) {
        break missingId;
      }

      id = R.id.list_item_participant_redx;
      ImageView listItemParticipantRedx = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipantRedx == null) {
        break missingId;
      }

      id = R.id.list_item_participant_star1;
      ImageView listItemParticipantStar1 = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipantStar1 == null) {
        break missingId;
      }

      id = R.id.list_item_participant_star2;
      ImageView listItemParticipantStar2 = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipantStar2 == null) {
        break missingId;
      }

      id = R.id.list_item_participant_star3;
      ImageView listItemParticipantStar3 = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipantStar3 == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      ImageView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_stud_name;
      TextView listItemStudName = ViewBindings.findChildViewById(rootView, id);
      if (listItemStudName == null) {
        break missingId;
      }

      id = R.id.list_item_trainer_name;
      TextView listItemTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (listItemTrainerName == null) {
        break missingId;
      }

      id = R.id.mandil_text_item;
      TextView mandilTextItem = ViewBindings.findChildViewById(rootView, id);
      if (mandilTextItem == null) {
        break missingId;
      }

      // Reuses the root instead of looking up a child, so this field needs no id check and can
      // never be the reason bind fails.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      // The cast throws ClassCastException if the root is not a LinearLayout; this happens only
      // after every child lookup has succeeded.
      return new RaceParticipantsItemBinding((LinearLayout) rootView, itemParticipantsBetButton,
          letterC, letterJ, letterS, listItemArrow, listItemJacket, listItemJockeyName,
          listItemJockeyWeight, listItemParents, listItemParticipant, listItemParticipantRedx,
          listItemParticipantStar1, listItemParticipantStar2, listItemParticipantStar3,
          listItemPosition, listItemStudName, listItemTrainerName, mandilTextItem,
          participantItemBackground);
    }
    // Converts the failing numeric id into its full resource name so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so any missing required view surfaces
    // as one exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
