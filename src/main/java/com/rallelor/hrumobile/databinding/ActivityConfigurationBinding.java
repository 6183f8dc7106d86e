/*
 * Binds the views of the activity_configuration layout to typed fields so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind, and both routes end in bind. bind looks up
 * every required id below the root and only then calls the private constructor. Each field is
 * final and assigned once, so a returned instance always holds the root plus all 22 child views.
 * If any id cannot be found, no instance is made and bind throws instead.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityConfigurationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts it to LinearLayout, so a root of any
   * other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PasswordChangeLayout;

  @NonNull
  public final LinearLayout UserDataLayout;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView configurationDescriptionTitle;

  @NonNull
  public final LinearLayout developerDataLayout;

  @NonNull
  public final TextView editProfileText;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final LinearLayout notificationsChangeLayout;

  @NonNull
  public final ImageView notificationsImage;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final Spinner spinnerServiceRootUrl;

  @NonNull
  public final LinearLayout spinnerTextLayout;

  /**
   * Declared as a plain View, so bind accepts any view class under this id. Every other field's
   * declared type is enforced by the cast on assignment in bind.
   */
  @NonNull
  public final View spinnerView;

  @NonNull
  public final LinearLayout testNotificationLayout;

  @NonNull
  public final CheckBox tlsEnableCheckbox;

  @NonNull
  public final LinearLayout tlsEnableLayout;

  @NonNull
  public final CheckBox tlsVerifyCheckbox;

  @NonNull
  public final LinearLayout tlsVerifyLayout;

  private ActivityConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PasswordChangeLayout, @NonNull LinearLayout UserDataLayout,
      @NonNull ImageView actionLogo, @NonNull TextView configurationDescriptionTitle,
      @NonNull LinearLayout developerDataLayout, @NonNull TextView editProfileText,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull LinearLayout loginLayout, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull LinearLayout notificationsChangeLayout,
      @NonNull ImageView notificationsImage, @NonNull LinearLayout spinnerLayout,
      @NonNull Spinner spinnerServiceRootUrl, @NonNull LinearLayout spinnerTextLayout,
      @NonNull View spinnerView, @NonNull LinearLayout testNotificationLayout,
      @NonNull CheckBox tlsEnableCheckbox, @NonNull LinearLayout tlsEnableLayout,
      @NonNull CheckBox tlsVerifyCheckbox, @NonNull LinearLayout tlsVerifyLayout) {
    this.rootView = rootView;
    this.PasswordChangeLayout = PasswordChangeLayout;
    this.UserDataLayout = UserDataLayout;
    this.actionLogo = actionLogo;
    this.configurationDescriptionTitle = configurationDescriptionTitle;
    this.developerDataLayout = developerDataLayout;
    this.editProfileText = editProfileText;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.loginLayout = loginLayout;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsChangeLayout = notificationsChangeLayout;
    this.notificationsImage = notificationsImage;
    this.spinnerLayout = spinnerLayout;
    this.spinnerServiceRootUrl = spinnerServiceRootUrl;
    this.spinnerTextLayout = spinnerTextLayout;
    this.spinnerView = spinnerView;
    this.testNotificationLayout = testNotificationLayout;
    this.tlsEnableCheckbox = tlsEnableCheckbox;
    this.tlsEnableLayout = tlsEnableLayout;
    this.tlsVerifyCheckbox = tlsVerifyCheckbox;
    this.tlsVerifyLayout = tlsVerifyLayout;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout rather than the View the
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment, so no parent
   * supplies layout parameters for the root.
   */
  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and attaches by hand below, so the value returned
    // here is the layout's own root rather than the parent. A non-null parent still supplies
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_configuration, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the id that was not found, which
    // the code after the block turns into the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call. The
    // return inside the block is the only way out when every view is found.
    missingId: {
      id = R.id.PasswordChangeLayout;
      // The generic lookup searches rootView's descendants and casts its result to the declared
      // type on assignment. A view with this id but of another class throws ClassCastException
      // rather than reaching the null check.
      LinearLayout PasswordChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (PasswordChangeLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing only the first is reported.
      // For example, if UserDataLayout and action_logo are both absent, the message names
      // UserDataLayout and action_logo is never searched.
      id = R.id.UserDataLayout;
      LinearLayout UserDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (UserDataLayout == null) {
        break missingId;
      }

      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.configuration_description_title;
      TextView configurationDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.developerDataLayout;
      LinearLayout developerDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (developerDataLayout == null) {
        break missingId;
      }

      id = R.id.editProfileText;
      TextView editProfileText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileText == null) {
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

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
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

      id = R.id.notificationsChangeLayout;
      LinearLayout notificationsChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsChangeLayout == null) {
        break missingId;
      }

      id = R.id.notifications_image;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerServiceRootUrl;
      Spinner spinnerServiceRootUrl = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServiceRootUrl == null) {
        break missingId;
      }

      id = R.id.spinnerTextLayout;
      LinearLayout spinnerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextLayout == null) {
        break missingId;
      }

      id = R.id.spinnerView;
      View spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = R.id.testNotificationLayout;
      LinearLayout testNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (testNotificationLayout == null) {
        break missingId;
      }

      id = R.id.tlsEnableCheckbox;
      CheckBox tlsEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tlsEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.tlsEnableLayout;
      LinearLayout tlsEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlsEnableLayout == null) {
        break missingId;
      }

      id = R.id.tlsVerifyCheckbox;
      CheckBox tlsVerifyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tlsVerifyCheckbox == null) {
        break missingId;
      }

      id = R.id.tlsVerifyLayout;
      LinearLayout tlsVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlsVerifyLayout == null) {
        break missingId;
      }

      return new ActivityConfigurationBinding((LinearLayout) rootView, PasswordChangeLayout,
          UserDataLayout, actionLogo, configurationDescriptionTitle, developerDataLayout,
          editProfileText, imageStreaming, loginImage, loginLayout, menuView, notificationCounter,
          notificationsChangeLayout, notificationsImage, spinnerLayout, spinnerServiceRootUrl,
          spinnerTextLayout, spinnerView, testNotificationLayout, tlsEnableCheckbox, tlsEnableLayout,
          tlsVerifyCheckbox, tlsVerifyLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which layout entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException carrying that name, so callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
