/*
 * Holds typed references to the views of the activity_bets layout, so callers read them as fields
 * instead of looking each one up by ID. Callers start with either inflate overload, which builds
 * the layout and hands its root to bind. bind can also be called on a root built elsewhere. bind
 * searches the root for 26 required IDs in a fixed order and, when all are found, passes them with
 * the root to the private constructor. The first absent ID ends the search with an exception.
 * Every field is final, so a binding keeps the views it was built with.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityBetsBinding implements ViewBinding {
  /**
   * The root of the layout. bind casts it to LinearLayout, so the layout's outermost element has
   * to be one or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonApostar;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final LinearLayout LinearLayout03;

  /**
   * Declared as EditText despite the Spinner prefix, so it holds typed text rather than a selected
   * list item.
   */
  @NonNull
  public final EditText SpinnerBetAmount;

  @NonNull
  public final Spinner SpinnerCarrera;

  @NonNull
  public final Spinner SpinnerEquino;

  @NonNull
  public final Spinner SpinnerReunion;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final LinearLayout betsBodyLayout;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView img1;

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

  @NonNull
  public final RadioButton radioGanador;

  /**
   * bind looks up this group and radioGanador, radioSegundo and radioTercero each by its own ID,
   * so finding the group does not stand in for finding its buttons.
   */
  @NonNull
  public final RadioGroup radioGroupBetType;

  @NonNull
  public final RadioButton radioSegundo;

  @NonNull
  public final RadioButton radioTercero;

  @NonNull
  public final TextView saloonListTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so bind is the only way to build an instance. Parameters of one type, such as the
   * three LinearLayouts or the three Spinners, are matched only by position. Reordering them here
   * without changing the call in bind would still compile and store the wrong views.
   */
  private ActivityBetsBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonApostar,
      @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout LinearLayout02,
      @NonNull LinearLayout LinearLayout03, @NonNull EditText SpinnerBetAmount,
      @NonNull Spinner SpinnerCarrera, @NonNull Spinner SpinnerEquino,
      @NonNull Spinner SpinnerReunion, @NonNull TextView TextView01, @NonNull TextView TextView02,
      @NonNull ImageView actionLogo, @NonNull LinearLayout betsBodyLayout,
      @NonNull ImageView imageStreaming, @NonNull ImageView img1, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull RadioButton radioGanador, @NonNull RadioGroup radioGroupBetType,
      @NonNull RadioButton radioSegundo, @NonNull RadioButton radioTercero,
      @NonNull TextView saloonListTitle, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.ButtonApostar = ButtonApostar;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayout02 = LinearLayout02;
    this.LinearLayout03 = LinearLayout03;
    this.SpinnerBetAmount = SpinnerBetAmount;
    this.SpinnerCarrera = SpinnerCarrera;
    this.SpinnerEquino = SpinnerEquino;
    this.SpinnerReunion = SpinnerReunion;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.actionLogo = actionLogo;
    this.betsBodyLayout = betsBodyLayout;
    this.imageStreaming = imageStreaming;
    this.img1 = img1;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.radioGanador = radioGanador;
    this.radioGroupBetType = radioGroupBetType;
    this.radioSegundo = radioSegundo;
    this.radioTercero = radioTercero;
    this.saloonListTitle = saloonListTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, which the caller attaches or displays.
    return rootView;
  }

  @NonNull
  public static ActivityBetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attach is always false here, with attaching done
    // by hand below. When LayoutInflater attaches by itself it returns the parent, but this keeps
    // the returned view as the layout's own root.
    View root = inflater.inflate(R.layout.activity_bets, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. For example, inflate(inflater, null, true) throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBetsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first, so after a break out of this block id still holds the ID that
    // failed. For example, if ButtonApostar is found but LinearLayout01 is not, the throw below
    // names LinearLayout01 and no later ID is searched.
    missingId: {
      id = R.id.ButtonApostar;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an ID placed on the outermost LinearLayout would not be found here.
      Button ButtonApostar = ViewBindings.findChildViewById(rootView, id);
      if (ButtonApostar == null) {
        break missingId;
      }

      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.LinearLayout03;
      LinearLayout LinearLayout03 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout03 == null) {
        break missingId;
      }

      // The result type comes from the assignment. If the layout put another view class at this
      // ID, the line fails with ClassCastException rather than with the missing-ID message.
      id = R.id.SpinnerBetAmount;
      EditText SpinnerBetAmount = ViewBindings.findChildViewById(rootView, id);
      if (SpinnerBetAmount == null) {
        break missingId;
      }

      id = R.id.SpinnerCarrera;
      Spinner SpinnerCarrera = ViewBindings.findChildViewById(rootView, id);
      if (SpinnerCarrera == null) {
        break missingId;
      }

      id = R.id.SpinnerEquino;
      Spinner SpinnerEquino = ViewBindings.findChildViewById(rootView, id);
      if (SpinnerEquino == null) {
        break missingId;
      }

      id = R.id.SpinnerReunion;
      Spinner SpinnerReunion = ViewBindings.findChildViewById(rootView, id);
      if (SpinnerReunion == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      // The R.id constant keeps the layout's snake_case spelling, while the field uses the
      // camelCase form: action_logo becomes actionLogo.
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.betsBodyLayout;
      LinearLayout betsBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (betsBodyLayout == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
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

      id = R.id.radioGanador;
      RadioButton radioGanador = ViewBindings.findChildViewById(rootView, id);
      if (radioGanador == null) {
        break missingId;
      }

      id = R.id.radioGroupBetType;
      RadioGroup radioGroupBetType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBetType == null) {
        break missingId;
      }

      id = R.id.radioSegundo;
      RadioButton radioSegundo = ViewBindings.findChildViewById(rootView, id);
      if (radioSegundo == null) {
        break missingId;
      }

      id = R.id.radioTercero;
      RadioButton radioTercero = ViewBindings.findChildViewById(rootView, id);
      if (radioTercero == null) {
        break missingId;
      }

      id = R.id.saloon_list_title;
      TextView saloonListTitle = ViewBindings.findChildViewById(rootView, id);
      if (saloonListTitle == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The cast of the root happens here, so a root of
      // another type throws only after every child was found.
      return new ActivityBetsBinding((LinearLayout) rootView, ButtonApostar, LinearLayout01,
          LinearLayout02, LinearLayout03, SpinnerBetAmount, SpinnerCarrera, SpinnerEquino,
          SpinnerReunion, TextView01, TextView02, actionLogo, betsBodyLayout, imageStreaming, img1,
          loginImage, menuView, notificationCounter, notificationsFrame, notificationsImage,
          radioGanador, radioGroupBetType, radioSegundo, radioTercero, saloonListTitle, textView1,
          textView2);
    }
    // getResourceName turns the int ID into a name of the form package:type/entry. It throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, ending for example in id/TextView02
    // when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
