/*
 * Holds typed references to the views of the activity_notification_center layout, so callers reach
 * them without their own id lookups. A caller either inflates the layout through an inflate
 * method, which hands the new root to bind, or passes an already inflated root straight to bind.
 * bind searches for every required child by id and builds an instance only when all of them are
 * present; otherwise it throws an exception naming the first id it could not find. Once built, the
 * instance never changes: each field is final and points into the tree under the root.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so every instance has
 * passed bind's checks.
 */
public final class ActivityNotificationCenterBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the given view to LinearLayout, so a layout with another top
   * view type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the matching id in bind, e.g. actionLogo comes
   * from R.id.action_logo and checkDeletedMaronas from R.id.checkDeletedMaronas.
   */
  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonNormal;

  /**
   * There are 18 check fields: four groups of four, each a base box plus Maronas, Piedras and SINT
   * variants for Deleted, PreProgram, Program and RaceFinished, and two more, checkNews and
   * checkReceivePushNotification, that stand alone.
   */
  @NonNull
  public final CheckBox checkDeleted;

  @NonNull
  public final CheckBox checkDeletedMaronas;

  @NonNull
  public final CheckBox checkDeletedPiedras;

  @NonNull
  public final CheckBox checkDeletedSINT;

  @NonNull
  public final CheckBox checkNews;

  @NonNull
  public final CheckBox checkPreProgram;

  @NonNull
  public final CheckBox checkPreProgramMaronas;

  @NonNull
  public final CheckBox checkPreProgramPiedras;

  @NonNull
  public final CheckBox checkPreProgramSINT;

  @NonNull
  public final CheckBox checkProgram;

  @NonNull
  public final CheckBox checkProgramMaronas;

  @NonNull
  public final CheckBox checkProgramPiedras;

  @NonNull
  public final CheckBox checkProgramSINT;

  @NonNull
  public final CheckBox checkRaceFinished;

  @NonNull
  public final CheckBox checkRaceFinishedMaronas;

  @NonNull
  public final CheckBox checkRaceFinishedPiedras;

  @NonNull
  public final CheckBox checkRaceFinishedSINT;

  @NonNull
  public final CheckBox checkReceivePushNotification;

  @NonNull
  public final TextView configurationDescriptionTitle;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final ScrollView notificationCenterList;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Only stores the references it is given and checks nothing itself, so the non-null promise of
   * the fields rests on bind having rejected every null lookup first.
   */
  private ActivityNotificationCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull Button buttonFirst, @NonNull Button buttonNormal,
      @NonNull CheckBox checkDeleted, @NonNull CheckBox checkDeletedMaronas,
      @NonNull CheckBox checkDeletedPiedras, @NonNull CheckBox checkDeletedSINT,
      @NonNull CheckBox checkNews, @NonNull CheckBox checkPreProgram,
      @NonNull CheckBox checkPreProgramMaronas, @NonNull CheckBox checkPreProgramPiedras,
      @NonNull CheckBox checkPreProgramSINT, @NonNull CheckBox checkProgram,
      @NonNull CheckBox checkProgramMaronas, @NonNull CheckBox checkProgramPiedras,
      @NonNull CheckBox checkProgramSINT, @NonNull CheckBox checkRaceFinished,
      @NonNull CheckBox checkRaceFinishedMaronas, @NonNull CheckBox checkRaceFinishedPiedras,
      @NonNull CheckBox checkRaceFinishedSINT, @NonNull CheckBox checkReceivePushNotification,
      @NonNull TextView configurationDescriptionTitle, @NonNull ImageView imageStreaming,
      @NonNull ImageView menuView, @NonNull ScrollView notificationCenterList,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.buttonFirst = buttonFirst;
    this.buttonNormal = buttonNormal;
    this.checkDeleted = checkDeleted;
    this.checkDeletedMaronas = checkDeletedMaronas;
    this.checkDeletedPiedras = checkDeletedPiedras;
    this.checkDeletedSINT = checkDeletedSINT;
    this.checkNews = checkNews;
    this.checkPreProgram = checkPreProgram;
    this.checkPreProgramMaronas = checkPreProgramMaronas;
    this.checkPreProgramPiedras = checkPreProgramPiedras;
    this.checkPreProgramSINT = checkPreProgramSINT;
    this.checkProgram = checkProgram;
    this.checkProgramMaronas = checkProgramMaronas;
    this.checkProgramPiedras = checkProgramPiedras;
    this.checkProgramSINT = checkProgramSINT;
    this.checkRaceFinished = checkRaceFinished;
    this.checkRaceFinishedMaronas = checkRaceFinishedMaronas;
    this.checkRaceFinishedPiedras = checkRaceFinishedPiedras;
    this.checkRaceFinishedSINT = checkRaceFinishedSINT;
    this.checkReceivePushNotification = checkReceivePushNotification;
    this.configurationDescriptionTitle = configurationDescriptionTitle;
    this.imageStreaming = imageStreaming;
    this.menuView = menuView;
    this.notificationCenterList = notificationCenterList;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
  }

  /**
   * Returns the LinearLayout given to bind, the view that contains every view held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent; the caller has to place it, for example with setContentView.
   */
  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_notification_center and binds it; each call inflates new views, so two calls
   * give two separate trees and bindings.
   */
  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent, as
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Looks up 28 required children in a fixed order and stops at the first one absent; the top view
   * itself is not searched for but becomes the root.
   */
  @NonNull
  public static ActivityNotificationCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id that was not
    // found.
    int id;
    // A break out of this labeled block skips the constructor call and falls to the throw below;
    // running to its end returns normally.
    missingId: {
      id = R.id.action_logo;
      // findChildViewById searches only the children of rootView and their descendants, so a root
      // that is not a ViewGroup makes this first lookup fail and bind throws naming action_logo.
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.button_first;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_normal;
      Button buttonNormal = ViewBindings.findChildViewById(rootView, id);
      if (buttonNormal == null) {
        break missingId;
      }

      // The check ids are camel case while most others are snake case; both map to camel-case
      // fields, e.g. R.id.checkDeleted to checkDeleted and R.id.button_first to buttonFirst.
      id = R.id.checkDeleted;
      CheckBox checkDeleted = ViewBindings.findChildViewById(rootView, id);
      if (checkDeleted == null) {
        break missingId;
      }

      id = R.id.checkDeletedMaronas;
      CheckBox checkDeletedMaronas = ViewBindings.findChildViewById(rootView, id);
      if (checkDeletedMaronas == null) {
        break missingId;
      }

      id = R.id.checkDeletedPiedras;
      CheckBox checkDeletedPiedras = ViewBindings.findChildViewById(rootView, id);
      if (checkDeletedPiedras == null) {
        break missingId;
      }

      id = R.id.checkDeletedSINT;
      CheckBox checkDeletedSINT = ViewBindings.findChildViewById(rootView, id);
      if (checkDeletedSINT == null) {
        break missingId;
      }

      id = R.id.checkNews;
      CheckBox checkNews = ViewBindings.findChildViewById(rootView, id);
      if (checkNews == null) {
        break missingId;
      }

      id = R.id.checkPreProgram;
      CheckBox checkPreProgram = ViewBindings.findChildViewById(rootView, id);
      if (checkPreProgram == null) {
        break missingId;
      }

      id = R.id.checkPreProgramMaronas;
      CheckBox checkPreProgramMaronas = ViewBindings.findChildViewById(rootView, id);
      if (checkPreProgramMaronas == null) {
        break missingId;
      }

      id = R.id.checkPreProgramPiedras;
      CheckBox checkPreProgramPiedras = ViewBindings.findChildViewById(rootView, id);
      if (checkPreProgramPiedras == null) {
        break missingId;
      }

      id = R.id.checkPreProgramSINT;
      CheckBox checkPreProgramSINT = ViewBindings.findChildViewById(rootView, id);
      if (checkPreProgramSINT == null) {
        break missingId;
      }

      id = R.id.checkProgram;
      CheckBox checkProgram = ViewBindings.findChildViewById(rootView, id);
      if (checkProgram == null) {
        break missingId;
      }

      id = R.id.checkProgramMaronas;
      CheckBox checkProgramMaronas = ViewBindings.findChildViewById(rootView, id);
      if (checkProgramMaronas == null) {
        break missingId;
      }

      id = R.id.checkProgramPiedras;
      CheckBox checkProgramPiedras = ViewBindings.findChildViewById(rootView, id);
      if (checkProgramPiedras == null) {
        break missingId;
      }

      id = R.id.checkProgramSINT;
      CheckBox checkProgramSINT = ViewBindings.findChildViewById(rootView, id);
      if (checkProgramSINT == null) {
        break missingId;
      }

      id = R.id.checkRaceFinished;
      CheckBox checkRaceFinished = ViewBindings.findChildViewById(rootView, id);
      if (checkRaceFinished == null) {
        break missingId;
      }

      id = R.id.checkRaceFinishedMaronas;
      CheckBox checkRaceFinishedMaronas = ViewBindings.findChildViewById(rootView, id);
      if (checkRaceFinishedMaronas == null) {
        break missingId;
      }

      id = R.id.checkRaceFinishedPiedras;
      CheckBox checkRaceFinishedPiedras = ViewBindings.findChildViewById(rootView, id);
      if (checkRaceFinishedPiedras == null) {
        break missingId;
      }

      id = R.id.checkRaceFinishedSINT;
      CheckBox checkRaceFinishedSINT = ViewBindings.findChildViewById(rootView, id);
      if (checkRaceFinishedSINT == null) {
        break missingId;
      }

      id = R.id.checkReceivePushNotification;
      CheckBox checkReceivePushNotification = ViewBindings.findChildViewById(rootView, id);
      if (checkReceivePushNotification == null) {
        break missingId;
      }

      id = R.id.configuration_description_title;
      TextView configurationDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.notification_center_list;
      ScrollView notificationCenterList = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterList == null) {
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

      // Last lookup; only when it succeeds is the constructor reached.
      id = R.id.notifications_image;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      // The cast is the only type check on the root and comes after all lookups, so a wrong root
      // type with every child present fails with a ClassCastException, not the missing-view
      // message.
      return new ActivityNotificationCenterBinding((LinearLayout) rootView, actionLogo, buttonFirst,
          buttonNormal, checkDeleted, checkDeletedMaronas, checkDeletedPiedras, checkDeletedSINT,
          checkNews, checkPreProgram, checkPreProgramMaronas, checkPreProgramPiedras,
          checkPreProgramSINT, checkProgram, checkProgramMaronas, checkProgramPiedras,
          checkProgramSINT, checkRaceFinished, checkRaceFinishedMaronas, checkRaceFinishedPiedras,
          checkRaceFinishedSINT, checkReceivePushNotification, configurationDescriptionTitle,
          imageStreaming, menuView, notificationCenterList, notificationCounter, notificationsFrame,
          notificationsImage);
    }
    // Reached only through break; getResourceName turns the stored id into a name of the form
    // package:id/entry, such as one ending in id/notification_counter.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with this NullPointerException, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
