/*
 * Wraps the header_statistics_breeder_ammount_win layout and exposes its eight TextViews as final
 * fields. The inflate overloads create the view tree from that layout and pass it to bind, which
 * looks up each child by ID in a fixed order. When all eight are present, bind passes them to the
 * private constructor; otherwise it throws and no binding is created. getRoot returns the
 * LinearLayout root that callers attach to a parent.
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

public final class HeaderStatisticsBreederAmmountWinBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field name is the camel-case form of its layout ID: this one maps to
   * list_item_statistics_breeder_ammount_win_breeder, and the other seven follow the same rule
   * with the suffixes cc, cg, cl, efect, ep, pos and suma.
   */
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

  @NonNull
  public final TextView listItemStatisticsBreederAmmountWinSuma;

  /**
   * Private, so an instance can only come from bind, after every view has been checked for null.
   */
  private HeaderStatisticsBreederAmmountWinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemStatisticsBreederAmmountWinBreeder,
      @NonNull TextView listItemStatisticsBreederAmmountWinCc,
      @NonNull TextView listItemStatisticsBreederAmmountWinCg,
      @NonNull TextView listItemStatisticsBreederAmmountWinCl,
      @NonNull TextView listItemStatisticsBreederAmmountWinEfect,
      @NonNull TextView listItemStatisticsBreederAmmountWinEp,
      @NonNull TextView listItemStatisticsBreederAmmountWinPos,
      @NonNull TextView listItemStatisticsBreederAmmountWinSuma) {
    this.rootView = rootView;
    this.listItemStatisticsBreederAmmountWinBreeder = listItemStatisticsBreederAmmountWinBreeder;
    this.listItemStatisticsBreederAmmountWinCc = listItemStatisticsBreederAmmountWinCc;
    this.listItemStatisticsBreederAmmountWinCg = listItemStatisticsBreederAmmountWinCg;
    this.listItemStatisticsBreederAmmountWinCl = listItemStatisticsBreederAmmountWinCl;
    this.listItemStatisticsBreederAmmountWinEfect = listItemStatisticsBreederAmmountWinEfect;
    this.listItemStatisticsBreederAmmountWinEp = listItemStatisticsBreederAmmountWinEp;
    this.listItemStatisticsBreederAmmountWinPos = listItemStatisticsBreederAmmountWinPos;
    this.listItemStatisticsBreederAmmountWinSuma = listItemStatisticsBreederAmmountWinSuma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStatisticsBreederAmmountWinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStatisticsBreederAmmountWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent then only supplies layout
    // params for the root. The attach step below is separate, so bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.header_statistics_breeder_ammount_win, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStatisticsBreederAmmountWinBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookups run in this order: breeder, cc, cg, cl, efect, ep, pos, suma. A break at any of
    // them leaves the later views unchecked.
    missingId: {
      // id is set before every lookup, so after a break it names exactly the view that was not
      // found.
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

      id = R.id.list_item_statistics_breeder_ammount_win_suma;
      TextView listItemStatisticsBreederAmmountWinSuma = ViewBindings.findChildViewById(rootView, id);
      if (listItemStatisticsBreederAmmountWinSuma == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast to LinearLayout comes after the
      // child checks, so a missing child is reported before a wrong root type.
      return new HeaderStatisticsBreederAmmountWinBinding((LinearLayout) rootView,
          listItemStatisticsBreederAmmountWinBreeder, listItemStatisticsBreederAmmountWinCc,
          listItemStatisticsBreederAmmountWinCg, listItemStatisticsBreederAmmountWinCl,
          listItemStatisticsBreederAmmountWinEfect, listItemStatisticsBreederAmmountWinEp,
          listItemStatisticsBreederAmmountWinPos, listItemStatisticsBreederAmmountWinSuma);
    }
    // Example: if the cc and cg views are found but the cl view is not, id is
    // R.id.list_item_statistics_breeder_ammount_win_cl after the break. The message then ends with
    // a resource name of the form package:id/list_item_statistics_breeder_ammount_win_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
