/*
 * Wraps the item_statistics_trainer_percent_effectiveness layout so that its root row and seven
 * text cells can be reached as typed, non-null fields instead of repeated id lookups. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. bind resolves every required child before it
 * calls the private constructor. A binding object therefore exists only when all of its views were
 * found; otherwise no object is returned and an exception names the first id that could not be
 * found.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ItemStatisticsTrainerPercentEffectivenessBinding implements ViewBinding {
  /**
   * Same object as the LinearLayout field below, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root row itself, taken from the view handed to bind rather than looked up by id, so it can
   * never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout listItemStatisticsTrainerPercentEffectiveness;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessCc;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessCg;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessCl;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessEfect;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessEp;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessPos;

  @NonNull
  public final TextView listItemStatisticsTrainerPercentEffectivenessTrainer;

  /**
   * Private so that instances come only from bind, after every child view has been checked for
   * null.
   */
  private ItemStatisticsTrainerPercentEffectivenessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemStatisticsTrainerPercentEffectiveness,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessCc,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessCg,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessCl,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessEfect,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessEp,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessPos,
      @NonNull TextView listItemStatisticsTrainerPercentEffectivenessTrainer) {
    this.rootView = rootView;
    this.listItemStatisticsTrainerPercentEffectiveness = listItemStatisticsTrainerPercentEffectiveness;
    this.listItemStatisticsTrainerPercentEffectivenessCc = listItemStatisticsTrainerPercentEffectivenessCc;
    this.listItemStatisticsTrainerPercentEffectivenessCg = listItemStatisticsTrainerPercentEffectivenessCg;
    this.listItemStatisticsTrainerPercentEffectivenessCl = listItemStatisticsTrainerPercentEffectivenessCl;
    this.listItemStatisticsTrainerPercentEffectivenessEfect = listItemStatisticsTrainerPercentEffectivenessEfect;
    this.listItemStatisticsTrainerPercentEffectivenessEp = listItemStatisticsTrainerPercentEffectivenessEp;
    this.listItemStatisticsTrainerPercentEffectivenessPos = listItemStatisticsTrainerPercentEffectivenessPos;
    this.listItemStatisticsTrainerPercentEffectivenessTrainer = listItemStatisticsTrainerPercentEffectivenessTrainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Lets code that only knows the ViewBinding interface, such as a list adapter, get at the row
    // to display it.
    return rootView;
  }

  @NonNull
  public static ItemStatisticsTrainerPercentEffectivenessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsTrainerPercentEffectivenessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout parameters from it, while false stops the
    // inflater from attaching it; attaching is done by hand below. When attachToParent is true the
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_statistics_trainer_percent_effectiveness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsTrainerPercentEffectivenessBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout listItemStatisticsTrainerPercentEffectiveness = (LinearLayout) rootView;

      // Lookups run in this fixed order and stop at the first null; if both the cc and the pos
      // views were absent, only the cc id would be reported.
      id = R.id.list_item_statistics_trainer_percent_effectiveness_cc;
      TextView listItemStatisticsTrainerPercentEffectivenessCc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessCc == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_percent_effectiveness_cg;
      TextView listItemStatisticsTrainerPercentEffectivenessCg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessCg == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_percent_effectiveness_cl;
      TextView listItemStatisticsTrainerPercentEffectivenessCl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessCl == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_percent_effectiveness_efect;
      TextView listItemStatisticsTrainerPercentEffectivenessEfect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessEfect == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_percent_effectiveness_ep;
      TextView listItemStatisticsTrainerPercentEffectivenessEp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessEp == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_percent_effectiveness_pos;
      TextView listItemStatisticsTrainerPercentEffectivenessPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessPos == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_percent_effectiveness_trainer;
      TextView listItemStatisticsTrainerPercentEffectivenessTrainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerPercentEffectivenessTrainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, which is what lets every field be
      // marked NonNull.
      return new ItemStatisticsTrainerPercentEffectivenessBinding((LinearLayout) rootView,
          listItemStatisticsTrainerPercentEffectiveness, listItemStatisticsTrainerPercentEffectivenessCc,
          listItemStatisticsTrainerPercentEffectivenessCg, listItemStatisticsTrainerPercentEffectivenessCl,
          listItemStatisticsTrainerPercentEffectivenessEfect, listItemStatisticsTrainerPercentEffectivenessEp,
          listItemStatisticsTrainerPercentEffectivenessPos, listItemStatisticsTrainerPercentEffectivenessTrainer);
    }
    // Reached only through a break out of the labelled block. getResourceName turns the numeric id
    // into its package-qualified resource name for the message. Callers that want to handle a
    // layout lacking one of these ids must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
