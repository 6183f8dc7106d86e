/*
 * Builds a binding for the filters_statistics layout, whose root is a LinearLayout. bind looks up
 * a TextView, an EditText, a Spinner, a second EditText and a text_header TextView, in that order,
 * and throws a NullPointerException naming the first one that is absent. Unlike several sibling
 * bindings, no public field repeats the root; only getRoot exposes it. Both inflate overloads
 * inflate the layout and then call bind, so a returned binding always has all five views set.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class FiltersStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filtersStatisticsHipodromo;

  @NonNull
  public final EditText filtersStatisticsRank;

  @NonNull
  public final Spinner filtersStatisticsSpinnerHipodromos;

  @NonNull
  public final EditText filtersStatisticsYear;

  @NonNull
  public final TextView textHeader;

  /**
   * The constructor is private, so each instance comes from bind with every view already found.
   */
  private FiltersStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filtersStatisticsHipodromo, @NonNull EditText filtersStatisticsRank,
      @NonNull Spinner filtersStatisticsSpinnerHipodromos, @NonNull EditText filtersStatisticsYear,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.filtersStatisticsHipodromo = filtersStatisticsHipodromo;
    this.filtersStatisticsRank = filtersStatisticsRank;
    this.filtersStatisticsSpinnerHipodromos = filtersStatisticsSpinnerHipodromos;
    this.filtersStatisticsYear = filtersStatisticsYear;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params without attaching the view. Adding
    // it to parent is done just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.filters_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id names exactly the view that was not
    // found.
    missingId: {
      id = R.id.filters_statistics_hipodromo;
      TextView filtersStatisticsHipodromo = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsHipodromo == null) {
        break missingId;
      }

      id = R.id.filters_statistics_rank;
      EditText filtersStatisticsRank = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsRank == null) {
        break missingId;
      }

      id = R.id.filters_statistics_spinner_hipodromos;
      Spinner filtersStatisticsSpinnerHipodromos = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsSpinnerHipodromos == null) {
        break missingId;
      }

      id = R.id.filters_statistics_year;
      EditText filtersStatisticsYear = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsYear == null) {
        break missingId;
      }

      // The same id name is used by the header layout. That does not clash, because the search is
      // limited to views under this rootView.
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast is done only after all five lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException only when every child was found.
      return new FiltersStatisticsBinding((LinearLayout) rootView, filtersStatisticsHipodromo,
          filtersStatisticsRank, filtersStatisticsSpinnerHipodromos, filtersStatisticsYear,
          textHeader);
    }
    // For example, if hipodromo, rank and the spinner are found but filters_statistics_year is
    // absent, id holds R.id.filters_statistics_year, and the message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
