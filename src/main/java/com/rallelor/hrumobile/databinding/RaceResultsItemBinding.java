/*
 * Gives typed access to the views of the race_results_item layout so that code filling in one
 * result item never calls findViewById itself. Either inflate method builds the view tree and
 * passes it to bind, which looks up each required child by resource ID in a fixed order and builds
 * the binding only when all of them are found. Every view field is final and set once in the
 * private constructor. The root LinearLayout is reachable both through getRoot and through
 * participantItemBackground, which hold the same object.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

/**
 * Instances exist only through bind, so any holder of one may use every public field without null
 * checks.
 */
public final class RaceResultsItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the same LinearLayout in participantItemBackground, so
   * changes made through either field reach one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * divisionsTable00 to divisionsTable33 are sixteen TextViews whose two digits match the two
   * indices in their IDs, divisions_table_0_0 through divisions_table_3_3. bind looks them up with
   * the first index outermost, so all of 0_0 to 0_3 are checked before 1_0.
   */
  @NonNull
  public final TextView divisionsTable00;

  @NonNull
  public final TextView divisionsTable01;

  @NonNull
  public final TextView divisionsTable02;

  @NonNull
  public final TextView divisionsTable03;

  @NonNull
  public final TextView divisionsTable10;

  @NonNull
  public final TextView divisionsTable11;

  @NonNull
  public final TextView divisionsTable12;

  @NonNull
  public final TextView divisionsTable13;

  @NonNull
  public final TextView divisionsTable20;

  @NonNull
  public final TextView divisionsTable21;

  @NonNull
  public final TextView divisionsTable22;

  @NonNull
  public final TextView divisionsTable23;

  @NonNull
  public final TextView divisionsTable30;

  @NonNull
  public final TextView divisionsTable31;

  @NonNull
  public final TextView divisionsTable32;

  @NonNull
  public final TextView divisionsTable33;

  @NonNull
  public final ImageView hiddenImage;

  @NonNull
  public final TextView letterC;

  @NonNull
  public final TextView letterDistanceWinner;

  @NonNull
  public final TextView letterFinalTime;

  @NonNull
  public final TextView letterJ;

  @NonNull
  public final TextView letterPosition;

  @NonNull
  public final TextView letterS;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView listItemDistanceWinner;

  @NonNull
  public final TextView listItemFinalPosition;

  @NonNull
  public final TextView listItemFinalTime;

  @NonNull
  public final ImageView listItemJacket;

  @NonNull
  public final TextView listItemJockeyName;

  @NonNull
  public final TextView listItemJockeySecondWeight;

  @NonNull
  public final TextView listItemJockeyWeight;

  @NonNull
  public final TextView listItemOdds;

  @NonNull
  public final TextView listItemOddsResult;

  @NonNull
  public final TextView listItemParticipant;

  @NonNull
  public final ImageView listItemPosition;

  @NonNull
  public final TextView listItemStatusText;

  @NonNull
  public final TextView listItemStudName;

  @NonNull
  public final TextView listItemTrainerName;

  @NonNull
  public final TextView mandilTextItem;

  @NonNull
  public final TextView oddLetter;

  @NonNull
  public final TextView paidDividendsRaceResult;

  @NonNull
  public final LinearLayout paidDividendsRaceResultLayout;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout participantItemBackground;

  /**
   * The last lookup in bind, so a layout lacking table2 fails only after every other child was
   * found.
   */
  @NonNull
  public final TableLayout table2;

  private RaceResultsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView divisionsTable00, @NonNull TextView divisionsTable01,
      @NonNull TextView divisionsTable02, @NonNull TextView divisionsTable03,
      @NonNull TextView divisionsTable10, @NonNull TextView divisionsTable11,
      @NonNull TextView divisionsTable12, @NonNull TextView divisionsTable13,
      @NonNull TextView divisionsTable20, @NonNull TextView divisionsTable21,
      @NonNull TextView divisionsTable22, @NonNull TextView divisionsTable23,
      @NonNull TextView divisionsTable30, @NonNull TextView divisionsTable31,
      @NonNull TextView divisionsTable32, @NonNull TextView divisionsTable33,
      @NonNull ImageView hiddenImage, @NonNull TextView letterC,
      @NonNull TextView letterDistanceWinner, @NonNull TextView letterFinalTime,
      @NonNull TextView letterJ, @NonNull TextView letterPosition, @NonNull TextView letterS,
      @NonNull ImageView listItemArrow, @NonNull TextView listItemDistanceWinner,
      @NonNull TextView listItemFinalPosition, @NonNull TextView listItemFinalTime,
      @NonNull ImageView listItemJacket, @NonNull TextView listItemJockeyName,
      @NonNull TextView listItemJockeySecondWeight, @NonNull TextView listItemJockeyWeight,
      @NonNull TextView listItemOdds, @NonNull TextView listItemOddsResult,
      @NonNull TextView listItemParticipant, @NonNull ImageView listItemPosition,
      @NonNull TextView listItemStatusText, @NonNull TextView listItemStudName,
      @NonNull TextView listItemTrainerName, @NonNull TextView mandilTextItem,
      @NonNull TextView oddLetter, @NonNull TextView paidDividendsRaceResult,
      @NonNull LinearLayout paidDividendsRaceResultLayout,
      @NonNull LinearLayout participantItemBackground, @NonNull TableLayout table2) {
    this.rootView = rootView;
    this.divisionsTable00 = divisionsTable00;
    this.divisionsTable01 = divisionsTable01;
    this.divisionsTable02 = divisionsTable02;
    this.divisionsTable03 = divisionsTable03;
    this.divisionsTable10 = divisionsTable10;
    this.divisionsTable11 = divisionsTable11;
    this.divisionsTable12 = divisionsTable12;
    this.divisionsTable13 = divisionsTable13;
    this.divisionsTable20 = divisionsTable20;
    this.divisionsTable21 = divisionsTable21;
    this.divisionsTable22 = divisionsTable22;
    this.divisionsTable23 = divisionsTable23;
    this.divisionsTable30 = divisionsTable30;
    this.divisionsTable31 = divisionsTable31;
    this.divisionsTable32 = divisionsTable32;
    this.divisionsTable33 = divisionsTable33;
    this.hiddenImage = hiddenImage;
    this.letterC = letterC;
    this.letterDistanceWinner = letterDistanceWinner;
    this.letterFinalTime = letterFinalTime;
    this.letterJ = letterJ;
    this.letterPosition = letterPosition;
    this.letterS = letterS;
    this.listItemArrow = listItemArrow;
    this.listItemDistanceWinner = listItemDistanceWinner;
    this.listItemFinalPosition = listItemFinalPosition;
    this.listItemFinalTime = listItemFinalTime;
    this.listItemJacket = listItemJacket;
    this.listItemJockeyName = listItemJockeyName;
    this.listItemJockeySecondWeight = listItemJockeySecondWeight;
    this.listItemJockeyWeight = listItemJockeyWeight;
    this.listItemOdds = listItemOdds;
    this.listItemOddsResult = listItemOddsResult;
    this.listItemParticipant = listItemParticipant;
    this.listItemPosition = listItemPosition;
    this.listItemStatusText = listItemStatusText;
    this.listItemStudName = listItemStudName;
    this.listItemTrainerName = listItemTrainerName;
    this.mandilTextItem = mandilTextItem;
    this.oddLetter = oddLetter;
    this.paidDividendsRaceResult = paidDividendsRaceResult;
    this.paidDividendsRaceResultLayout = paidDividendsRaceResultLayout;
    this.participantItemBackground = participantItemBackground;
    this.table2 = table2;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent the inflater has no parent layout to build the
   * root's layout parameters from, so the root's layout attributes from XML take effect only once
   * the view is added to a parent elsewhere.
   */
  @NonNull
  public static RaceResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters suited to it, but always passes
   * false to the inflater and adds the view itself only when attachToParent is true. This way bind
   * always receives the item root; inflating with true would return the parent instead. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static RaceResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.race_results_item, parent, false);
    if (attachToParent) {
      // Runs only after inflation finished, and adds the view with the layout parameters the
      // inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view already inflated elsewhere, as long as its tree holds every required ID.
   * Each step first stores the ID in id and then searches the tree; on the first null the labeled
   * block is left with id still naming the absent view. Success returns from inside the block, so
   * the code after it runs only on failure and always throws.
   */
  @NonNull
  public static RaceResultsItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.divisions_table_0_0;
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself, and returns null when rootView is not a ViewGroup. A root that is not a
      // ViewGroup therefore fails here, reporting divisions_table_0_0.
      TextView divisionsTable00 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable00 == null) {
        break missingId;
      }

      id = R.id.divisions_table_0_1;
      TextView divisionsTable01 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable01 == null) {
        break missingId;
      }

      id = R.id.divisions_table_0_2;
      TextView divisionsTable02 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable02 == null) {
        break missingId;
      }

      id = R.id.divisions_table_0_3;
      TextView divisionsTable03 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable03 == null) {
        break missingId;
      }

      id = R.id.divisions_table_1_0;
      TextView divisionsTable10 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable10 == null) {
        break missingId;
      }

      id = R.id.divisions_table_1_1;
      TextView divisionsTable11 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable11 == null) {
        break missingId;
      }

      id = R.id.divisions_table_1_2;
      TextView divisionsTable12 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable12 == null) {
        break missingId;
      }

      id = R.id.divisions_table_1_3;
      TextView divisionsTable13 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable13 == null) {
        break missingId;
      }

      id = R.id.divisions_table_2_0;
      TextView divisionsTable20 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable20 == null) {
        break missingId;
      }

      id = R.id.divisions_table_2_1;
      TextView divisionsTable21 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable21 == null) {
        break missingId;
      }

      id = R.id.divisions_table_2_2;
      TextView divisionsTable22 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable22 == null) {
        break missingId;
      }

      id = R.id.divisions_table_2_3;
      TextView divisionsTable23 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable23 == null) {
        break missingId;
      }

      id = R.id.divisions_table_3_0;
      TextView divisionsTable30 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable30 == null) {
        break missingId;
      }

      id = R.id.divisions_table_3_1;
      TextView divisionsTable31 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable31 == null) {
        break missingId;
      }

      id = R.id.divisions_table_3_2;
      TextView divisionsTable32 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable32 == null) {
        break missingId;
      }

      id = R.id.divisions_table_3_3;
      TextView divisionsTable33 = ViewBindings.findChildViewById(rootView, id);
      if (divisionsTable33 == null) {
        break missingId;
      }

      // From here the lookups follow the alphabetical order of the field names, hiddenImage
      // through table2. When several views are absent, the first one in that order is the one
      // reported.
      id = R.id.hiddenImage;
      // The generic result is cast to ImageView at this assignment, so a view with this ID but of
      // another class throws ClassCastException instead of breaking out of the block.
      ImageView hiddenImage = ViewBindings.findChildViewById(rootView, id);
      if (hiddenImage == null) {
        break missingId;
      }

      id = R.id.letter_c;
      TextView letterC = ViewBindings.findChildViewById(rootView, id);
      if (letterC == null) {
        break missingId;
      }

      id = R.id.letter_distance_winner;
      TextView letterDistanceWinner = ViewBindings.findChildViewById(rootView, id);
      if (letterDistanceWinner == null) {
        break missingId;
      }

      id = R.id.letter_final_time;
      TextView letterFinalTime = ViewBindings.findChildViewById(rootView, id);
      if (letterFinalTime == null) {
        break missingId;
      }

      id = R.id.letter_j;
      TextView letterJ = ViewBindings.findChildViewById(rootView, id);
      if (letterJ == null) {
        break missingId;
      }

      id = R.id.letter_position;
      TextView letterPosition = ViewBindings.findChildViewById(rootView, id);
      if (letterPosition == null) {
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

      id = R.id.list_item_distance_winner;
      TextView listItemDistanceWinner = ViewBindings.findChildViewById(rootView, id);
      if (listItemDistanceWinner == null) {
        break missingId;
      }

      id = R.id.list_item_final_position;
      TextView listItemFinalPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemFinalPosition == null) {
        break missingId;
      }

      id = R.id.list_item_final_time;
      TextView listItemFinalTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemFinalTime == null) {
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

      id = R.id.list_item_jockey_second_weight;
      TextView listItemJockeySecondWeight = ViewBindings.findChildViewById(rootView, id);
      if (listItemJockeySecondWeight == null) {
        break missingId;
      }

      id = R.id.list_item_jockey_weight;
      TextView listItemJockeyWeight = ViewBindings.findChildViewById(rootView, id);
      if (listItemJockeyWeight == null) {
        break missingId;
      }

      id = R.id.list_item_Odds;
      TextView listItemOdds = ViewBindings.findChildViewById(rootView, id);
      if (listItemOdds == null) {
        break missingId;
      }

      id = R.id.list_item_Odds_result;
      TextView listItemOddsResult = ViewBindings.findChildViewById(rootView, id);
      if (listItemOddsResult == null) {
        break missingId;
      }

      id = R.id.list_item_participant;
      TextView listItemParticipant = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipant == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      ImageView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_status_text;
      TextView listItemStatusText = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatusText == null) {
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

      id = R.id.oddLetter;
      TextView oddLetter = ViewBindings.findChildViewById(rootView, id);
      if (oddLetter == null) {
        break missingId;
      }

      id = R.id.paid_dividends_race_result;
      TextView paidDividendsRaceResult = ViewBindings.findChildViewById(rootView, id);
      if (paidDividendsRaceResult == null) {
        break missingId;
      }

      id = R.id.paid_dividends_race_result_layout;
      LinearLayout paidDividendsRaceResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidDividendsRaceResultLayout == null) {
        break missingId;
      }

      // The root is known to be a ViewGroup by now, because the lookups above found children, but
      // it may still not be a LinearLayout; in that case this cast throws ClassCastException
      // before table2 is checked.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      id = R.id.table2;
      TableLayout table2 = ViewBindings.findChildViewById(rootView, id);
      if (table2 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the first argument and
      // participantItemBackground are the same reference.
      return new RaceResultsItemBinding((LinearLayout) rootView, divisionsTable00, divisionsTable01,
          divisionsTable02, divisionsTable03, divisionsTable10, divisionsTable11, divisionsTable12,
          divisionsTable13, divisionsTable20, divisionsTable21, divisionsTable22, divisionsTable23,
          divisionsTable30, divisionsTable31, divisionsTable32, divisionsTable33, hiddenImage,
          letterC, letterDistanceWinner, letterFinalTime, letterJ, letterPosition, letterS,
          listItemArrow, listItemDistanceWinner, listItemFinalPosition, listItemFinalTime,
          listItemJacket, listItemJockeyName, listItemJockeySecondWeight, listItemJockeyWeight,
          listItemOdds, listItemOddsResult, listItemParticipant, listItemPosition,
          listItemStatusText, listItemStudName, listItemTrainerName, mandilTextItem, oddLetter,
          paidDividendsRaceResult, paidDividendsRaceResultLayout, participantItemBackground,
          table2);
    }
    // getResourceName gives the package:type/entry form, for example com.rallelor.hrumobile:id/table2,
    // so the message names the exact layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. Example: if all sixteen divisions_table views and hiddenImage
    // are found but letter_c is not, id holds R.id.letter_c and the message reads Missing required
    // view with ID: com.rallelor.hrumobile:id/letter_c. The exception is unchecked, so callers
    // need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
