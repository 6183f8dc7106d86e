/*
 * Holds typed references to the views of the activity_bets_account layout: a header of logo, menu,
 * login, streaming and notification views, plus a list title, a save button, a dissociate-account
 * image and five text inputs. The inflate overloads inflate the layout and hand its root to bind.
 * bind resolves all fifteen children by id in a fixed order and builds the instance through the
 * private constructor. The first id that resolves to no view aborts binding with a
 * NullPointerException naming that resource, so every public field of a returned instance is
 * non-null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityBetsAccountBinding implements ViewBinding {
  /**
   * The inflated root, also returned by getRoot; bind casts the view it is given to LinearLayout
   * before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ImageView betRegisterDissociateAccount;

  @NonNull
  public final TextView betRegisterListTitle;

  /**
   * Declared as a Button, so the view with this id must be a Button or a subclass; otherwise
   * assigning the lookup result in bind throws a ClassCastException.
   */
  @NonNull
  public final Button betRegisterSaveButton;

  @NonNull
  public final ImageView imageStreaming;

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
   * The five register_bet_* fields hold the EditText widgets themselves, not their contents, so a
   * caller must read getText when it needs the current input.
   */
  @NonNull
  public final EditText registerBetAccountNo;

  @NonNull
  public final EditText registerBetPassword;

  @NonNull
  public final EditText registerBetPinNo;

  @NonNull
  public final EditText registerBetRepassword;

  @NonNull
  public final EditText registerBetUser;

  /**
   * Private, so bind is the only way to create an instance, and it calls this constructor only
   * after every argument has been found non-null.
   */
  private ActivityBetsAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull ImageView betRegisterDissociateAccount,
      @NonNull TextView betRegisterListTitle, @NonNull Button betRegisterSaveButton,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull EditText registerBetAccountNo,
      @NonNull EditText registerBetPassword, @NonNull EditText registerBetPinNo,
      @NonNull EditText registerBetRepassword, @NonNull EditText registerBetUser) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.betRegisterDissociateAccount = betRegisterDissociateAccount;
    this.betRegisterListTitle = betRegisterListTitle;
    this.betRegisterSaveButton = betRegisterSaveButton;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.registerBetAccountNo = registerBetAccountNo;
    this.registerBetPassword = registerBetPassword;
    this.registerBetPinNo = registerBetPinNo;
    this.registerBetRepassword = registerBetRepassword;
    this.registerBetUser = registerBetUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBetsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent and no container layout
    // params, and the caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. This keeps the return value equal to the
    // layout root, which bind needs; parent is used only to produce matching layout params.
    View root = inflater.inflate(R.layout.activity_bets_account, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      // The view is attached before bind runs. If bind then throws, the root stays inside parent
      // even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBetsAccountBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when the block is left, id holds the first
      // missing view in this order, for example notifications_frame if both it and
      // register_bet_user are absent.
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      // bet_register_dissociate_account is declared as an ImageView, so the layout must provide an
      // ImageView with this id, not a Button like the save control.
      id = R.id.bet_register_dissociate_account;
      ImageView betRegisterDissociateAccount = ViewBindings.findChildViewById(rootView, id);
      if (betRegisterDissociateAccount == null) {
        break missingId;
      }

      id = R.id.bet_register_list_title;
      TextView betRegisterListTitle = ViewBindings.findChildViewById(rootView, id);
      if (betRegisterListTitle == null) {
        break missingId;
      }

      id = R.id.bet_register_save_button;
      Button betRegisterSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (betRegisterSaveButton == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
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

      id = R.id.register_bet_account_no;
      EditText registerBetAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (registerBetAccountNo == null) {
        break missingId;
      }

      id = R.id.register_bet_password;
      EditText registerBetPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerBetPassword == null) {
        break missingId;
      }

      id = R.id.register_bet_pin_no;
      EditText registerBetPinNo = ViewBindings.findChildViewById(rootView, id);
      if (registerBetPinNo == null) {
        break missingId;
      }

      id = R.id.register_bet_repassword;
      EditText registerBetRepassword = ViewBindings.findChildViewById(rootView, id);
      if (registerBetRepassword == null) {
        break missingId;
      }

      id = R.id.register_bet_user;
      EditText registerBetUser = ViewBindings.findChildViewById(rootView, id);
      if (registerBetUser == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The LinearLayout cast throws a
      // ClassCastException if the layout's root element is of another type.
      return new ActivityBetsAccountBinding((LinearLayout) rootView, actionLogo,
          betRegisterDissociateAccount, betRegisterListTitle, betRegisterSaveButton, imageStreaming,
          loginImage, menuView, notificationCounter, notificationsFrame, notificationsImage,
          registerBetAccountNo, registerBetPassword, registerBetPinNo, registerBetRepassword,
          registerBetUser);
    }
    // Builds the message from the last id assigned in the block, turned into its package:type/name
    // resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
