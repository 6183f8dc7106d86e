/*
 * Holds typed references to the views of R.layout.activity_clasics, among them a
 * StickyListHeadersListView from the stickylistheaders library, an EditText, a Spinner, and
 * several LinearLayout, TextView and ImageView children. inflate builds the layout and passes its
 * root to bind, or callers pass an existing root to bind themselves. bind finds nineteen children
 * by id in a fixed order and takes resultsFront from the root itself rather than by lookup, so
 * resultsFront and getRoot return the same LinearLayout. The first missing id ends the lookups
 * with a NullPointerException naming it.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityClasicsBinding implements ViewBinding {
  /**
   * Same object as resultsFront: bind passes the cast root for both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView cartaListTitle;

  /**
   * Comes from the se.emilsjolander.stickylistheaders library, and bind finds it by id like the
   * platform widgets. A view of another type under clasics_listview fails the checked assignment
   * with ClassCastException.
   */
  @NonNull
  public final StickyListHeadersListView clasicsListview;

  @NonNull
  public final TextView coronaListTitle;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final EditText filtersStatisticsYear;

  @NonNull
  public final TextView hipodromo;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final LinearLayout layoutBtnBotonCrownStakes;

  @NonNull
  public final LinearLayout layoutBtnBotonStakes;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot always refer
   * to the same view.
   */
  @NonNull
  public final LinearLayout resultsFront;

  @NonNull
  public final Spinner spinnerHipodromos;

  /**
   * These two are plain View fields, so any widget under view_carta_selected or
   * view_corona_selected passes; bind checks only presence.
   */
  @NonNull
  public final View viewCartaSelected;

  @NonNull
  public final View viewCoronaSelected;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ActivityClasicsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView cartaListTitle, @NonNull StickyListHeadersListView clasicsListview,
      @NonNull TextView coronaListTitle, @NonNull TextView emptyMessageLabel,
      @NonNull EditText filtersStatisticsYear, @NonNull TextView hipodromo,
      @NonNull ImageView imageStreaming, @NonNull LinearLayout layoutBtnBotonCrownStakes,
      @NonNull LinearLayout layoutBtnBotonStakes, @NonNull ImageView listItemArrow,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull LinearLayout resultsFront,
      @NonNull Spinner spinnerHipodromos, @NonNull View viewCartaSelected,
      @NonNull View viewCoronaSelected) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.cartaListTitle = cartaListTitle;
    this.clasicsListview = clasicsListview;
    this.coronaListTitle = coronaListTitle;
    this.emptyMessageLabel = emptyMessageLabel;
    this.filtersStatisticsYear = filtersStatisticsYear;
    this.hipodromo = hipodromo;
    this.imageStreaming = imageStreaming;
    this.layoutBtnBotonCrownStakes = layoutBtnBotonCrownStakes;
    this.layoutBtnBotonStakes = layoutBtnBotonStakes;
    this.listItemArrow = listItemArrow;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.resultsFront = resultsFront;
    this.spinnerHipodromos = spinnerHipodromos;
    this.viewCartaSelected = viewCartaSelected;
    this.viewCoronaSelected = viewCoronaSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClasicsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without a container's layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClasicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects, not the parent. Attachment follows by hand, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_clasics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClasicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with clasics_listview absent the first two lookups pass, id becomes
    // R.id.clasics_listview, and the break skips every later check and goes straight to the throw.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.carta_list_title;
      TextView cartaListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartaListTitle == null) {
        break missingId;
      }

      id = R.id.clasics_listview;
      StickyListHeadersListView clasicsListview = ViewBindings.findChildViewById(rootView, id);
      if (clasicsListview == null) {
        break missingId;
      }

      id = R.id.corona_list_title;
      TextView coronaListTitle = ViewBindings.findChildViewById(rootView, id);
      if (coronaListTitle == null) {
        break missingId;
      }

      id = R.id.empty_message_label;
      TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLabel == null) {
        break missingId;
      }

      id = R.id.filters_statistics_year;
      EditText filtersStatisticsYear = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsYear == null) {
        break missingId;
      }

      id = R.id.hipodromo;
      TextView hipodromo = ViewBindings.findChildViewById(rootView, id);
      if (hipodromo == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.layout_BtnBotonCrownStakes;
      LinearLayout layoutBtnBotonCrownStakes = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnBotonCrownStakes == null) {
        break missingId;
      }

      id = R.id.layout_BtnBotonStakes;
      LinearLayout layoutBtnBotonStakes = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnBotonStakes == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.notification_counter;
      TextView notificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.notifications_frame;
      FrameLayout notificationsFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFrame == null) {
        break missingId;
      }

      id = R.id.notifications_image;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      // Needs no id and no null check because the root is the argument itself. The cast runs
      // before the last three lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if spinner_hipodromos is also missing. id stays at
      // R.id.notifications_image until the next step overwrites it.
      LinearLayout resultsFront = (LinearLayout) rootView;

      id = R.id.spinner_hipodromos;
      Spinner spinnerHipodromos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHipodromos == null) {
        break missingId;
      }

      id = R.id.view_carta_selected;
      View viewCartaSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewCartaSelected == null) {
        break missingId;
      }

      id = R.id.view_corona_selected;
      View viewCoronaSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewCoronaSelected == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter; both casts yield the same object that
      // resultsFront already holds.
      return new ActivityClasicsBinding((LinearLayout) rootView, actionLogo, cartaListTitle,
          clasicsListview, coronaListTitle, emptyMessageLabel, filtersStatisticsYear, hipodromo,
          imageStreaming, layoutBtnBotonCrownStakes, layoutBtnBotonStakes, listItemArrow, loginImage,
          menuView, notificationCounter, notificationsFrame, notificationsImage, resultsFront,
          spinnerHipodromos, viewCartaSelected, viewCoronaSelected);
    }
    // Reached only through a break, so id names a view that is absent; getResourceName expands it
    // into the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
