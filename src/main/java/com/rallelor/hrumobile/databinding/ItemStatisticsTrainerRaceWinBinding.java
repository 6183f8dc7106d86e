/*
 * Binds the item_statistics_trainer_race_win layout to typed fields: the root LinearLayout plus
 * seven TextViews whose id suffixes (cc, cg, cl, efect, ep, pos, trainer) match those of the
 * percent-effectiveness item, but under race_win ids. Both inflate overloads funnel into bind,
 * which looks up each child in turn. bind builds the object only once all of them exist, and
 * otherwise throws with the name of the first missing id. The binding keeps no state beyond these
 * final view references, so one instance serves one inflated row for as long as that row is
 * reused.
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

public final class ItemStatisticsTrainerRaceWinBinding implements ViewBinding {
  /**
   * Shares its object with listItemStatisticsTrainerRaceWin; both come from the single root view
   * handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root view itself rather than by an id lookup, so bind never reports it
   * missing.
   */
  @NonNull
  public final LinearLayout listItemStatisticsTrainerRaceWin;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinCc;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinCg;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinCl;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinEfect;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinEp;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinPos;

  @NonNull
  public final TextView listItemStatisticsTrainerRaceWinTrainer;

  /**
   * Reachable only from bind, which has already rejected any null child, so the fields need no
   * further checks.
   */
  private ItemStatisticsTrainerRaceWinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemStatisticsTrainerRaceWin, @NonNull TextView listItemStatisticsTrainerRaceWinCc,
      @NonNull TextView listItemStatisticsTrainerRaceWinCg,
      @NonNull TextView listItemStatisticsTrainerRaceWinCl,
      @NonNull TextView listItemStatisticsTrainerRaceWinEfect,
      @NonNull TextView listItemStatisticsTrainerRaceWinEp,
      @NonNull TextView listItemStatisticsTrainerRaceWinPos,
      @NonNull TextView listItemStatisticsTrainerRaceWinTrainer) {
    this.rootView = rootView;
    this.listItemStatisticsTrainerRaceWin = listItemStatisticsTrainerRaceWin;
    this.listItemStatisticsTrainerRaceWinCc = listItemStatisticsTrainerRaceWinCc;
    this.listItemStatisticsTrainerRaceWinCg = listItemStatisticsTrainerRaceWinCg;
    this.listItemStatisticsTrainerRaceWinCl = listItemStatisticsTrainerRaceWinCl;
    this.listItemStatisticsTrainerRaceWinEfect = listItemStatisticsTrainerRaceWinEfect;
    this.listItemStatisticsTrainerRaceWinEp = listItemStatisticsTrainerRaceWinEp;
    this.listItemStatisticsTrainerRaceWinPos = listItemStatisticsTrainerRaceWinPos;
    this.listItemStatisticsTrainerRaceWinTrainer = listItemStatisticsTrainerRaceWinTrainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsTrainerRaceWinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known yet; the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsTrainerRaceWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_trainer_race_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsTrainerRaceWinBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id that produced the null.
    int id;
    missingId: {
      // A root of another view type fails on this cast with ClassCastException before any child is
      // searched.
      LinearLayout listItemStatisticsTrainerRaceWin = (LinearLayout) rootView;

      // The order of these blocks decides which id the error names when several views are missing:
      // the earliest one in this sequence wins.
      id = R.id.list_item_statistics_trainer_race_win_cc;
      TextView listItemStatisticsTrainerRaceWinCc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinCc == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_race_win_cg;
      TextView listItemStatisticsTrainerRaceWinCg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinCg == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_race_win_cl;
      TextView listItemStatisticsTrainerRaceWinCl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinCl == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_race_win_efect;
      TextView listItemStatisticsTrainerRaceWinEfect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinEfect == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_race_win_ep;
      TextView listItemStatisticsTrainerRaceWinEp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinEp == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_race_win_pos;
      TextView listItemStatisticsTrainerRaceWinPos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinPos == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_trainer_race_win_trainer;
      TextView listItemStatisticsTrainerRaceWinTrainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsTrainerRaceWinTrainer == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the root is cast again to fill the private rootView
      // field.
      return new ItemStatisticsTrainerRaceWinBinding((LinearLayout) rootView,
          listItemStatisticsTrainerRaceWin, listItemStatisticsTrainerRaceWinCc,
          listItemStatisticsTrainerRaceWinCg, listItemStatisticsTrainerRaceWinCl,
          listItemStatisticsTrainerRaceWinEfect, listItemStatisticsTrainerRaceWinEp,
          listItemStatisticsTrainerRaceWinPos, listItemStatisticsTrainerRaceWinTrainer);
    }
    // Only a break gets here. The resource name of the failed id is appended to the message, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
