/*
 * Wraps the header_breederchart layout so callers reach its eight TextViews through typed final
 * fields instead of looking up IDs again. Either inflate overload builds the view tree and passes
 * it to bind. bind finds every child by ID and creates the instance through the private
 * constructor. bind can also be called on a tree inflated elsewhere. getRoot returns the
 * LinearLayout root, which is the view a caller places on screen.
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

public final class HeaderBreederchartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once from a view that bind found, so it is non-null for the life
   * of the binding.
   */
  @NonNull
  public final TextView breederEarinings;

  @NonNull
  public final TextView breederHorses;

  @NonNull
  public final TextView breederName;

  @NonNull
  public final TextView breederSeconds;

  @NonNull
  public final TextView breederThirds;

  @NonNull
  public final TextView breederWonClassics;

  @NonNull
  public final TextView breederWons;

  @NonNull
  public final TextView textHeader;

  private HeaderBreederchartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breederEarinings, @NonNull TextView breederHorses,
      @NonNull TextView breederName, @NonNull TextView breederSeconds,
      @NonNull TextView breederThirds, @NonNull TextView breederWonClassics,
      @NonNull TextView breederWons, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.breederEarinings = breederEarinings;
    this.breederHorses = breederHorses;
    this.breederName = breederName;
    this.breederSeconds = breederSeconds;
    this.breederThirds = breederThirds;
    this.breederWonClassics = breederWonClassics;
    this.breederWons = breederWons;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBreederchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBreederchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given; the parent then only supplies layout
    // params for the root, and attaching is done below so the same tree still goes through bind.
    View root = inflater.inflate(R.layout.header_breederchart, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBreederchartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break skips the constructor call and falls through to the throw below, with id still
    // holding the ID that was just tried.
    missingId: {
      id = R.id.breeder_earinings;
      TextView breederEarinings = ViewBindings.findChildViewById(rootView, id);
      if (breederEarinings == null) {
        break missingId;
      }

      id = R.id.breeder_horses;
      TextView breederHorses = ViewBindings.findChildViewById(rootView, id);
      if (breederHorses == null) {
        break missingId;
      }

      id = R.id.breeder_name;
      TextView breederName = ViewBindings.findChildViewById(rootView, id);
      if (breederName == null) {
        break missingId;
      }

      id = R.id.breeder_seconds;
      TextView breederSeconds = ViewBindings.findChildViewById(rootView, id);
      if (breederSeconds == null) {
        break missingId;
      }

      id = R.id.breeder_thirds;
      TextView breederThirds = ViewBindings.findChildViewById(rootView, id);
      if (breederThirds == null) {
        break missingId;
      }

      id = R.id.breeder_won_classics;
      TextView breederWonClassics = ViewBindings.findChildViewById(rootView, id);
      if (breederWonClassics == null) {
        break missingId;
      }

      id = R.id.breeder_wons;
      TextView breederWons = ViewBindings.findChildViewById(rootView, id);
      if (breederWons == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, and the cast comes after them, so a missing
      // child is reported before a wrong root type.
      return new HeaderBreederchartBinding((LinearLayout) rootView, breederEarinings, breederHorses,
          breederName, breederSeconds, breederThirds, breederWonClassics, breederWons, textHeader);
    }
    // Example: if breeder_horses is the first child not found, id is R.id.breeder_horses here and
    // the message ends with that ID's full resource name, of the form package:id/breeder_horses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
