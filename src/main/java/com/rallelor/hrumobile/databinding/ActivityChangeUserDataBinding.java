/*
 * Holds typed references to the views of the user-data editing screen: two EditText fields, a
 * Spinner, three Buttons, four plain border views, several TextView labels, and the menu,
 * streaming and notification views. inflate builds R.layout.activity_change_user_data and passes
 * the root to bind; callers that already have an inflated root call bind directly. bind looks up
 * twenty-two child ids in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException carrying that id's resource name. When every lookup succeeds, the private
 * constructor stores all views in final fields, and getRoot returns the LinearLayout root.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityChangeUserDataBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind; getRoot returns it, and it is not one of the
   * twenty-two looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView birthDateTextTitle;

  @NonNull
  public final ImageView birthdayCalendar;

  /**
   * Declared as plain View, so any widget placed under changeUserDataBorder1 passes the lookup,
   * and bind checks only that it exists. The same holds for the other three borders.
   */
  @NonNull
  public final View changeUserDataBorder1;

  @NonNull
  public final View changeUserDataBorder2;

  @NonNull
  public final View changeUserDataBorder3;

  @NonNull
  public final View changeUserDataBorder4;

  /**
   * The lookup's generic result is checked against Button at the assignment in bind. A different
   * widget type under this id therefore throws ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final Button changeUserDataCancel;

  @NonNull
  public final Button changeUserDataSave;

  @NonNull
  public final TextView changeUserDataTitle;

  @NonNull
  public final Button deleteUser;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextView emailTextTitle;

  @NonNull
  public final EditText fullnameText;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * bind only checks that this Spinner exists, so adapter and selection setup are left to the
   * caller.
   */
  @NonNull
  public final Spinner sexSpinner;

  @NonNull
  public final TextView sexSpinnerTitle;

  /**
   * Takes the root plus twenty-two views in the same order that bind looks them up; only bind
   * calls it, so none of the arguments can be null.
   */
  private ActivityChangeUserDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView birthDateText,
      @NonNull TextView birthDateTextTitle, @NonNull ImageView birthdayCalendar,
      @NonNull View changeUserDataBorder1, @NonNull View changeUserDataBorder2,
      @NonNull View changeUserDataBorder3, @NonNull View changeUserDataBorder4,
      @NonNull Button changeUserDataCancel, @NonNull Button changeUserDataSave,
      @NonNull TextView changeUserDataTitle, @NonNull Button deleteUser,
      @NonNull EditText emailText, @NonNull TextView emailTextTitle,
      @NonNull EditText fullnameText, @NonNull ImageView imageStreaming,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull Spinner sexSpinner, @NonNull TextView sexSpinnerTitle) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.birthDateText = birthDateText;
    this.birthDateTextTitle = birthDateTextTitle;
    this.birthdayCalendar = birthdayCalendar;
    this.changeUserDataBorder1 = changeUserDataBorder1;
    this.changeUserDataBorder2 = changeUserDataBorder2;
    this.changeUserDataBorder3 = changeUserDataBorder3;
    this.changeUserDataBorder4 = changeUserDataBorder4;
    this.changeUserDataCancel = changeUserDataCancel;
    this.changeUserDataSave = changeUserDataSave;
    this.changeUserDataTitle = changeUserDataTitle;
    this.deleteUser = deleteUser;
    this.emailText = emailText;
    this.emailTextTitle = emailTextTitle;
    this.fullnameText = fullnameText;
    this.imageStreaming = imageStreaming;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.sexSpinner = sexSpinner;
    this.sexSpinnerTitle = sexSpinnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root, which bind must receive,
    // instead of the parent; attaching happens by hand on the next lines. With attachToParent
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUserDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order below, and the break happens at the first gap, so later ids are
    // never checked. If both sexSpinner and emailText were absent, id would stop at
    // R.id.emailText.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.birthDateText;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = R.id.birthDateTextTitle;
      TextView birthDateTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextTitle == null) {
        break missingId;
      }

      id = R.id.birthdayCalendar;
      ImageView birthdayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (birthdayCalendar == null) {
        break missingId;
      }

      id = R.id.changeUserDataBorder1;
      View changeUserDataBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataBorder1 == null) {
        break missingId;
      }

      id = R.id.changeUserDataBorder2;
      View changeUserDataBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataBorder2 == null) {
        break missingId;
      }

      id = R.id.changeUserDataBorder3;
      View changeUserDataBorder3 = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataBorder3 == null) {
        break missingId;
      }

      id = R.id.changeUserDataBorder4;
      View changeUserDataBorder4 = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataBorder4 == null) {
        break missingId;
      }

      id = R.id.change_user_data_cancel;
      Button changeUserDataCancel = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataCancel == null) {
        break missingId;
      }

      id = R.id.change_user_data_save;
      Button changeUserDataSave = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataSave == null) {
        break missingId;
      }

      id = R.id.change_user_data_title;
      TextView changeUserDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeUserDataTitle == null) {
        break missingId;
      }

      id = R.id.delete_user;
      Button deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailTextTitle;
      TextView emailTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTextTitle == null) {
        break missingId;
      }

      id = R.id.fullnameText;
      EditText fullnameText = ViewBindings.findChildViewById(rootView, id);
      if (fullnameText == null) {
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

      id = R.id.sexSpinner;
      Spinner sexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sexSpinner == null) {
        break missingId;
      }

      id = R.id.sexSpinnerTitle;
      TextView sexSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sexSpinnerTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the cast of rootView to
      // LinearLayout throws ClassCastException if the layout's root is of another type.
      return new ActivityChangeUserDataBinding((LinearLayout) rootView, actionLogo, birthDateText,
          birthDateTextTitle, birthdayCalendar, changeUserDataBorder1, changeUserDataBorder2,
          changeUserDataBorder3, changeUserDataBorder4, changeUserDataCancel, changeUserDataSave,
          changeUserDataTitle, deleteUser, emailText, emailTextTitle, fullnameText, imageStreaming,
          menuView, notificationCounter, notificationsFrame, notificationsImage, sexSpinner,
          sexSpinnerTitle);
    }
    // Reached only by a break. getResourceName turns the int id into its full package:type/name
    // form, so the message names the view, for example one ending in id/delete_user when that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
