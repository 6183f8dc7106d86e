/*
 * Builds a binding for the breeder_performance_item layout. bind searches under the root for one
 * ImageView and six TextViews in a fixed order, and stops at the first one that is absent by
 * throwing an exception that names it. If all seven are present, it builds the binding with them
 * and the root. Both inflate overloads inflate the layout and hand its root to bind, so a binding
 * never holds a null view. The root LinearLayout is stored both as rootView, which getRoot
 * returns, and as participantItemBackground.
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

public final class BreederPerformanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView listItemHorse;

  @NonNull
  public final TextView listItemHorseCountry;

  @NonNull
  public final TextView listItemRuns;

  @NonNull
  public final TextView listItemSeconds;

  @NonNull
  public final TextView listItemThirds;

  @NonNull
  public final TextView listItemWons;

  /**
   * This is not a child: it is the same LinearLayout as rootView, because the layout root carries
   * this id.
   */
  @NonNull
  public final LinearLayout participantItemBackground;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private BreederPerformanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemArrow, @NonNull TextView listItemHorse,
      @NonNull TextView listItemHorseCountry, @NonNull TextView listItemRuns,
      @NonNull TextView listItemSeconds, @NonNull TextView listItemThirds,
      @NonNull TextView listItemWons, @NonNull LinearLayout participantItemBackground) {
    this.rootView = rootView;
    this.listItemArrow = listItemArrow;
    this.listItemHorse = listItemHorse;
    this.listItemHorseCountry = listItemHorseCountry;
    this.listItemRuns = listItemRuns;
    this.listItemSeconds = listItemSeconds;
    this.listItemThirds = listItemThirds;
    this.listItemWons = listItemWons;
    this.participantItemBackground = participantItemBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreederPerformanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes have no container to build
    // LayoutParams from, so its size is settled by whatever view later adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreederPerformanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately, so bind always receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.breeder_performance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreederPerformanceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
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

      id = R.id.list_item_runs;
      TextView listItemRuns = ViewBindings.findChildViewById(rootView, id);
      if (listItemRuns == null) {
        break missingId;
      }

      id = R.id.list_item_seconds;
      TextView listItemSeconds = ViewBindings.findChildViewById(rootView, id);
      if (listItemSeconds == null) {
        break missingId;
      }

      id = R.id.list_item_thirds;
      TextView listItemThirds = ViewBindings.findChildViewById(rootView, id);
      if (listItemThirds == null) {
        break missingId;
      }

      id = R.id.list_item_wons;
      TextView listItemWons = ViewBindings.findChildViewById(rootView, id);
      if (listItemWons == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. It comes after all
      // seven lookups, so a missing child is reported before a wrong root type.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      return new BreederPerformanceItemBinding((LinearLayout) rootView, listItemArrow,
          listItemHorse, listItemHorseCountry, listItemRuns, listItemSeconds, listItemThirds,
          listItemWons, participantItemBackground);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry. For example,
    // if arrow, horse and country are found but runs is absent, id still holds
    // R.id.list_item_runs, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
