/*
 * Wraps the race_header_one layout, a LinearLayout root with ten required child views exposed as
 * public final fields. Either inflate overload creates the tree and hands it to bind, and bind can
 * also wrap a view inflated elsewhere. bind looks up the ten children in a fixed order and stops
 * at the first absent one with a NullPointerException that names its id. Otherwise it casts the
 * root and builds the binding, so a returned object never holds a null view.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class RaceHeaderOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named exactly as its layout id, so it starts with a capital letter and shares its spelling
   * with the RelativeLayout type name; bind's local variable uses the same name.
   */
  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView listItemPistaRaceHeader;

  @NonNull
  public final TextView listItemPosition;

  @NonNull
  public final ImageView listItemRaceDistance;

  @NonNull
  public final ImageView listItemRaceTrack;

  @NonNull
  public final TextView raceDate;

  @NonNull
  public final TextView raceName;

  @NonNull
  public final TextView racetrackSpecific;

  @NonNull
  public final TextView wagerLink;

  private RaceHeaderOneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout01, @NonNull ImageView imageView1,
      @NonNull TextView listItemPistaRaceHeader, @NonNull TextView listItemPosition,
      @NonNull ImageView listItemRaceDistance, @NonNull ImageView listItemRaceTrack,
      @NonNull TextView raceDate, @NonNull TextView raceName, @NonNull TextView racetrackSpecific,
      @NonNull TextView wagerLink) {
    this.rootView = rootView;
    this.RelativeLayout01 = RelativeLayout01;
    this.imageView1 = imageView1;
    this.listItemPistaRaceHeader = listItemPistaRaceHeader;
    this.listItemPosition = listItemPosition;
    this.listItemRaceDistance = listItemRaceDistance;
    this.listItemRaceTrack = listItemRaceTrack;
    this.raceDate = raceDate;
    this.raceName = raceName;
    this.racetrackSpecific = racetrackSpecific;
    this.wagerLink = wagerLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceHeaderOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceHeaderOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. The view joins parent in the next
    // step and only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.race_header_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceHeaderOneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Unlike the row bindings that reuse the root as a field, all ten views here come from id
      // lookups, and none of them is the root itself.
      id = R.id.RelativeLayout01;
      RelativeLayout RelativeLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout01 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_item_pista_race_header;
      TextView listItemPistaRaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemPistaRaceHeader == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      TextView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_raceDistance;
      ImageView listItemRaceDistance = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceDistance == null) {
        break missingId;
      }

      id = R.id.list_item_raceTrack;
      ImageView listItemRaceTrack = ViewBindings.findChildViewById(rootView, id);
      if (listItemRaceTrack == null) {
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

      id = R.id.racetrack_specific;
      TextView racetrackSpecific = ViewBindings.findChildViewById(rootView, id);
      if (racetrackSpecific == null) {
        break missingId;
      }

      // wager_link is checked last, so the binding fails on it only after the nine earlier views
      // were all found. With race_date and wager_link both missing, the message names race_date.
      id = R.id.wager_link;
      TextView wagerLink = ViewBindings.findChildViewById(rootView, id);
      if (wagerLink == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new RaceHeaderOneBinding((LinearLayout) rootView, RelativeLayout01, imageView1,
          listItemPistaRaceHeader, listItemPosition, listItemRaceDistance, listItemRaceTrack,
          raceDate, raceName, racetrackSpecific, wagerLink);
    }
    // getResourceName gives the full name, e.g. "com.rallelor.hrumobile:id/race_date", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
