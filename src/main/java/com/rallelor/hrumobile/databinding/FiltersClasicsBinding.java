/*
 * Builds a binding for the filters_clasics layout, whose root is a FrameLayout. bind casts the
 * root first, then looks up a TextView, two RadioButtons and a Spinner by id, throwing as soon as
 * one is absent. It returns a binding only when all four are present. The root is kept both as
 * rootView for getRoot and as the public filtersclasics field. Both inflate overloads inflate the
 * layout and delegate to bind, so callers get the same guarantees whichever entry point they use.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class FiltersClasicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout as rootView; the layout root carries this id.
   */
  @NonNull
  public final FrameLayout filtersclasics;

  @NonNull
  public final TextView hipodromo;

  @NonNull
  public final RadioButton radioButtonCartaClasica;

  @NonNull
  public final RadioButton radioButtonTripleCorona;

  @NonNull
  public final Spinner spinnerHipodromos;

  /**
   * The constructor is private, so instances come only from bind, after all four lookups have
   * succeeded.
   */
  private FiltersClasicsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout filtersclasics, @NonNull TextView hipodromo,
      @NonNull RadioButton radioButtonCartaClasica, @NonNull RadioButton radioButtonTripleCorona,
      @NonNull Spinner spinnerHipodromos) {
    this.rootView = rootView;
    this.filtersclasics = filtersclasics;
    this.hipodromo = hipodromo;
    this.radioButtonCartaClasica = radioButtonCartaClasica;
    this.radioButtonTripleCorona = radioButtonTripleCorona;
    this.spinnerHipodromos = spinnerHipodromos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersClasicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersClasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is a separate, explicit step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.filters_clasics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersClasicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before a missing child is checked. id is not set here, which is allowed
      // because every break follows an assignment to id.
      FrameLayout filtersclasics = (FrameLayout) rootView;

      id = R.id.hipodromo;
      TextView hipodromo = ViewBindings.findChildViewById(rootView, id);
      if (hipodromo == null) {
        break missingId;
      }

      id = R.id.radioButton_CartaClasica;
      RadioButton radioButtonCartaClasica = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCartaClasica == null) {
        break missingId;
      }

      id = R.id.radioButton_TripleCorona;
      RadioButton radioButtonTripleCorona = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTripleCorona == null) {
        break missingId;
      }

      id = R.id.spinner_hipodromos;
      Spinner spinnerHipodromos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHipodromos == null) {
        break missingId;
      }

      return new FiltersClasicsBinding((FrameLayout) rootView, filtersclasics, hipodromo,
          radioButtonCartaClasica, radioButtonTripleCorona, spinnerHipodromos);
    }
    // For example, if hipodromo and radioButton_CartaClasica are found but
    // radioButton_TripleCorona is absent, id holds R.id.radioButton_TripleCorona, and
    // getResourceName turns it into the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
