/*
 * Wraps the header_horsechart layout and exposes its sixteen child views as final fields: fifteen
 * TextViews and the studJacket ImageView. The inflate overloads create the view tree from that
 * layout and pass it to bind, which fetches each child by ID in a fixed order. bind then hands the
 * views to the private constructor, so an instance exists only when every child was found. getRoot
 * returns the LinearLayout that holds them, and it is the only view a caller adds to a parent.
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

public final class HeaderHorsechartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView horseAge;

  @NonNull
  public final TextView horseBreeder;

  @NonNull
  public final TextView horseEarnings;

  @NonNull
  public final TextView horseGrandpa;

  @NonNull
  public final TextView horseHair;

  @NonNull
  public final TextView horseMare;

  @NonNull
  public final TextView horseName;

  @NonNull
  public final TextView horseRuns;

  @NonNull
  public final TextView horseSecond;

  @NonNull
  public final TextView horseSex;

  @NonNull
  public final TextView horseSire;

  @NonNull
  public final TextView horseStud;

  @NonNull
  public final TextView horseThird;

  @NonNull
  public final TextView horseWons;

  /**
   * The only field here typed ImageView; bind looks up stud_jacket as an ImageView, so a layout
   * that puts another view type under that ID fails with ClassCastException when the found view is
   * assigned.
   */
  @NonNull
  public final ImageView studJacket;

  /**
   * text_header is the same ID used in the other chart headers; the lookup is scoped to this
   * rootView, so each header finds its own view.
   */
  @NonNull
  public final TextView textHeader;

  private HeaderHorsechartBinding(@NonNull LinearLayout rootView, @NonNull TextView horseAge,
      @NonNull TextView horseBreeder, @NonNull TextView horseEarnings,
      @NonNull TextView horseGrandpa, @NonNull TextView horseHair, @NonNull TextView horseMare,
      @NonNull TextView horseName, @NonNull TextView horseRuns, @NonNull TextView horseSecond,
      @NonNull TextView horseSex, @NonNull TextView horseSire, @NonNull TextView horseStud,
      @NonNull TextView horseThird, @NonNull TextView horseWons, @NonNull ImageView studJacket,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.horseAge = horseAge;
    this.horseBreeder = horseBreeder;
    this.horseEarnings = horseEarnings;
    this.horseGrandpa = horseGrandpa;
    this.horseHair = horseHair;
    this.horseMare = horseMare;
    this.horseName = horseName;
    this.horseRuns = horseRuns;
    this.horseSecond = horseSecond;
    this.horseSex = horseSex;
    this.horseSire = horseSire;
    this.horseStud = horseStud;
    this.horseThird = horseThird;
    this.horseWons = horseWons;
    this.studJacket = studJacket;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHorsechartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHorsechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root without attaching it, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.header_horsechart, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHorsechartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The sixteen lookups run top to bottom and the first null breaks out of this block, so later
    // IDs are not checked once one is missing.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it names exactly the view
      // that was not found.
      id = R.id.horse_age;
      TextView horseAge = ViewBindings.findChildViewById(rootView, id);
      if (horseAge == null) {
        break missingId;
      }

      id = R.id.horse_breeder;
      TextView horseBreeder = ViewBindings.findChildViewById(rootView, id);
      if (horseBreeder == null) {
        break missingId;
      }

      id = R.id.horse_earnings;
      TextView horseEarnings = ViewBindings.findChildViewById(rootView, id);
      if (horseEarnings == null) {
        break missingId;
      }

      id = R.id.horse_grandpa;
      TextView horseGrandpa = ViewBindings.findChildViewById(rootView, id);
      if (horseGrandpa == null) {
        break missingId;
      }

      id = R.id.horse_hair;
      TextView horseHair = ViewBindings.findChildViewById(rootView, id);
      if (horseHair == null) {
        break missingId;
      }

      id = R.id.horse_mare;
      TextView horseMare = ViewBindings.findChildViewById(rootView, id);
      if (horseMare == null) {
        break missingId;
      }

      id = R.id.horse_name;
      TextView horseName = ViewBindings.findChildViewById(rootView, id);
      if (horseName == null) {
        break missingId;
      }

      id = R.id.horse_runs;
      TextView horseRuns = ViewBindings.findChildViewById(rootView, id);
      if (horseRuns == null) {
        break missingId;
      }

      id = R.id.horse_second;
      TextView horseSecond = ViewBindings.findChildViewById(rootView, id);
      if (horseSecond == null) {
        break missingId;
      }

      id = R.id.horse_sex;
      TextView horseSex = ViewBindings.findChildViewById(rootView, id);
      if (horseSex == null) {
        break missingId;
      }

      id = R.id.horse_sire;
      TextView horseSire = ViewBindings.findChildViewById(rootView, id);
      if (horseSire == null) {
        break missingId;
      }

      id = R.id.horse_stud;
      TextView horseStud = ViewBindings.findChildViewById(rootView, id);
      if (horseStud == null) {
        break missingId;
      }

      id = R.id.horse_third;
      TextView horseThird = ViewBindings.findChildViewById(rootView, id);
      if (horseThird == null) {
        break missingId;
      }

      id = R.id.horse_wons;
      TextView horseWons = ViewBindings.findChildViewById(rootView, id);
      if (horseWons == null) {
        break missingId;
      }

      id = R.id.stud_jacket;
      ImageView studJacket = ViewBindings.findChildViewById(rootView, id);
      if (studJacket == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast to LinearLayout is applied here,
      // after the child checks.
      return new HeaderHorsechartBinding((LinearLayout) rootView, horseAge, horseBreeder,
          horseEarnings, horseGrandpa, horseHair, horseMare, horseName, horseRuns, horseSecond,
          horseSex, horseSire, horseStud, horseThird, horseWons, studJacket, textHeader);
    }
    // Example: if horse_sire is absent but the ten lookups before it succeed, the break leaves id
    // equal to R.id.horse_sire, and the exception message ends with its resource name, of the form
    // package:id/horse_sire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
