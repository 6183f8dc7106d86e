/*
 * Builds a binding for the carta_clasica_item layout. bind looks up twelve descendants of the
 * root, a mix of TextViews, ImageViews and two inner LinearLayouts, each by its own id. The first
 * one absent ends the search with an exception naming it. When all are present, they go with the
 * root into a private constructor, so each public field is non-null for the life of the binding.
 * The root LinearLayout is also kept as participantItemBackground. Both inflate overloads simply
 * produce a view tree and delegate to bind.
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

public final class CartaClasicaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoria;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView checkmarkLogo;

  @NonNull
  public final TextView classicName;

  @NonNull
  public final ImageView coronaLogo;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView grupoLogo;

  /**
   * This is an inner container located by id like the other children, unlike
   * participantItemBackground, which is the root itself.
   */
  @NonNull
  public final LinearLayout layoutCheckmark;

  @NonNull
  public final LinearLayout layoutGrupo;

  @NonNull
  public final ImageView listItemArrow;

  /**
   * This is the same object as rootView, taken by casting the root and not by a child lookup.
   */
  @NonNull
  public final LinearLayout participantItemBackground;

  @NonNull
  public final TextView stakesSurfaceType;

  @NonNull
  public final TextView stakesSurfaceTypeLabel;

  /**
   * The constructor is private, so a binding exists only once bind has confirmed that all twelve
   * children are present.
   */
  private CartaClasicaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoria,
      @NonNull TextView category, @NonNull ImageView checkmarkLogo, @NonNull TextView classicName,
      @NonNull ImageView coronaLogo, @NonNull TextView distance, @NonNull ImageView grupoLogo,
      @NonNull LinearLayout layoutCheckmark, @NonNull LinearLayout layoutGrupo,
      @NonNull ImageView listItemArrow, @NonNull LinearLayout participantItemBackground,
      @NonNull TextView stakesSurfaceType, @NonNull TextView stakesSurfaceTypeLabel) {
    this.rootView = rootView;
    this.categoria = categoria;
    this.category = category;
    this.checkmarkLogo = checkmarkLogo;
    this.classicName = classicName;
    this.coronaLogo = coronaLogo;
    this.distance = distance;
    this.grupoLogo = grupoLogo;
    this.layoutCheckmark = layoutCheckmark;
    this.layoutGrupo = layoutGrupo;
    this.listItemArrow = listItemArrow;
    this.participantItemBackground = participantItemBackground;
    this.stakesSurfaceType = stakesSurfaceType;
    this.stakesSurfaceTypeLabel = stakesSurfaceTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartaClasicaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartaClasicaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false gives the root layout params suited to parent. The
    // view is added afterwards only when asked, so bind still gets this layout's own root.
    View root = inflater.inflate(R.layout.carta_clasica_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartaClasicaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order. When several views are absent, the one reported is the
    // earliest in that order; for example, with both distance and classic_name missing,
    // classic_name is named.
    missingId: {
      id = R.id.categoria;
      TextView categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.checkmark_logo;
      ImageView checkmarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkLogo == null) {
        break missingId;
      }

      id = R.id.classic_name;
      TextView classicName = ViewBindings.findChildViewById(rootView, id);
      if (classicName == null) {
        break missingId;
      }

      id = R.id.corona_logo;
      ImageView coronaLogo = ViewBindings.findChildViewById(rootView, id);
      if (coronaLogo == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.grupo_logo;
      ImageView grupoLogo = ViewBindings.findChildViewById(rootView, id);
      if (grupoLogo == null) {
        break missingId;
      }

      id = R.id.layout_checkmark;
      LinearLayout layoutCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckmark == null) {
        break missingId;
      }

      id = R.id.layout_grupo;
      LinearLayout layoutGrupo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrupo == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout raises ClassCastException
      // even when stakes_surface_type is also absent, but any missing child checked before this
      // point is reported first instead.
      LinearLayout participantItemBackground = (LinearLayout) rootView;

      id = R.id.stakes_surface_type;
      TextView stakesSurfaceType = ViewBindings.findChildViewById(rootView, id);
      if (stakesSurfaceType == null) {
        break missingId;
      }

      id = R.id.stakes_surface_type_label;
      TextView stakesSurfaceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stakesSurfaceTypeLabel == null) {
        break missingId;
      }

      return new CartaClasicaItemBinding((LinearLayout) rootView, categoria, category,
          checkmarkLogo, classicName, coronaLogo, distance, grupoLogo, layoutCheckmark, layoutGrupo,
          listItemArrow, participantItemBackground, stakesSurfaceType, stakesSurfaceTypeLabel);
    }
    // id holds the value set just before the failed lookup. For example, if the first eleven views
    // are found and stakes_surface_type_label is not, the message names that id, in the
    // package:type/entry form given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
