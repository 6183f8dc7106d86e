/*
 * Wraps the inflated row layout for one breeder statistics entry and gives callers typed
 * references to its eight text views. inflate turns the layout resource into a view tree and hands
 * it to bind, which casts the root, looks up each text view by id in order, and throws with the
 * resource name of the first view it cannot find. Only a complete tree produces a binding.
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

/**
 * Instances are fixed once built: all fields are final and set only by the private constructor
 * that bind calls.
 */
public final class ItemStatisticsBreederAmmountWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the layout root itself rather than a child, so it is the same object as rootView; bind
   * gets it by casting the root, because the child lookup searches only below the root and would
   * never find it.
   */
  @NonNull
  public final LinearLayout listItemStatisticsBreederAmmountWin;

  /**
   * First of eight TextViews found below the root; each is non-null, since bind throws instead of
   * constructing with one missing.
   */
  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinAmmount;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinBreeder;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinCc;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinCg;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinCl;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinEfect;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinEp;

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinPos;

  /**
   * Private; bind calls it only after every lookup has succeeded, passing the root in both the
   * first and second positions.
   */
  private ItemStatisticsBreederAmmountWinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemStatisticsBreederAmmountWin,
      @NonNull TextView listItemStatisticsBreederAmmountWinAmmount,
      @NonNull TextView listItemStatisticsBreederAmmountWinBreeder,
      @NonNull TextView listItemStatisticsBreederAmmountWinCc,
      @NonNull TextView listItemStatisticsBreederAmmountWinCg,
      @NonNull TextView listItemStatisticsBreederAmmountWinCl,
      @NonNull TextView listItemStatisticsBreederAmmountWinEfect,
      @NonNull TextView listItemStatisticsBreederAmmountWinEp,
      @NonNull TextView listItemStatisticsBreederAmmountWinPos) {
    this.rootView = rootView;
    this.listItemStatisticsBreederAmmountWin = listItemStatisticsBreederAmmountWin;
    this.listItemStatisticsBreederAmmountWinAmmount = listItemStatisticsBreederAmmountWinAmmount;
    this.listItemStatisticsBreederAmmountWinBreeder = listItemStatisticsBreederAmmountWinBreeder;
    this.listItemStatisticsBreederAmmountWinCc = listItemStatisticsBreederAmmountWinCc;
    this.listItemStatisticsBreederAmmountWinCg = listItemStatisticsBreederAmmountWinCg;
    this.listItemStatisticsBreederAmmountWinCl = listItemStatisticsBreederAmmountWinCl;
    this.listItemStatisticsBreederAmmountWinEfect = listItemStatisticsBreederAmmountWinEfect;
    this.listItemStatisticsBreederAmmountWinEp = listItemStatisticsBreederAmmountWinEp;
    this.listItemStatisticsBreederAmmountWinPos = listItemStatisticsBreederAmmountWinPos;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout parameters on the root are not resolved; the caller
   * attaches the view itself.
   */
  @NonNull
  public static ItemStatisticsBreederAmmountWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsBreederAmmountWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return this layout's root,
    // which bind needs, while parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_statistics_breeder_ammount_win, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root LinearLayout, since the root itself is bound rather than
   * searched for.
   */
  @NonNull
  public static ItemStatisticsBreederAmmountWinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    LinearLayout listItemStatisticsBreederAmmountWin = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another class fails with
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure; if both the breeder and pos views
      // are absent, the message names the breeder view.
      id = R.id.list_item_statistics_breeder_ammount_win_ammount;
      TextView listItemStatisticsBreederAmmountWinAmmount = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinAmmount == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_breeder;
      TextView listItemStatisticsBreederAmmountWinBreeder = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinBreeder == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_cc;
      TextView listItemStatisticsBreederAmmountWinCc = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinCc == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_cg;
      TextView listItemStatisticsBreederAmmountWinCg = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinCg == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_cl;
      TextView listItemStatisticsBreederAmmountWinCl = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinCl == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_efect;
      TextView listItemStatisticsBreederAmmountWinEfect = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinEfect == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_ep;
      TextView listItemStatisticsBreederAmmountWinEp = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinEp == null) {
        break missingId;
      }

      id = R.id.list_item_statistics_breeder_ammount_win_pos;
      TextView listItemStatisticsBreederAmmountWinPos = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinPos == null) {
        break missingId;
      }

      // The same root object fills both of the first two arguments.
      return new ItemStatisticsBreederAmmountWinBinding((LinearLayout) rootView,
          listItemStatisticsBreederAmmountWin, listItemStatisticsBreederAmmountWinAmmount,
          listItemStatisticsBreederAmmountWinBreeder, listItemStatisticsBreederAmmountWinCc,
          listItemStatisticsBreederAmmountWinCg, listItemStatisticsBreederAmmountWinCl,
          listItemStatisticsBreederAmmountWinEfect, listItemStatisticsBreederAmmountWinEp,
          listItemStatisticsBreederAmmountWinPos);
    }
    // The id left by the failed lookup becomes a name such as
    // com.rallelor.hrumobile:id/list_item_statistics_breeder_ammount_win_cc, which is then thrown
    // in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
