/*
 * Binds the registration screen layout and exposes nine views: the logo, a title TextView, two
 * RadioButtons, a RadioGroup and four EditTexts. Either inflate overload builds the tree from
 * activity_register and passes it to bind. bind finds each view by ID in declaration order and
 * throws, naming the first one that is missing. The private constructor stores references only, so
 * reading what the user entered is left to callers through these fields.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView generalDescriptionTitle;

  /**
   * radioFemale, radioMale and radioSex are each looked up by their own ID; bind does not check
   * how they are nested.
   */
  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioGroup radioSex;

  /**
   * This field and the three after it give callers direct access to the text typed in; this class
   * reads none of them.
   */
  @NonNull
  public final EditText registerBornDate;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final EditText registerRepassword;

  /**
   * Called only from bind, once all nine lookups have succeeded.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView generalDescriptionTitle, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull RadioGroup radioSex,
      @NonNull EditText registerBornDate, @NonNull EditText registerEmail,
      @NonNull EditText registerPassword, @NonNull EditText registerRepassword) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.generalDescriptionTitle = generalDescriptionTitle;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.radioSex = radioSex;
    this.registerBornDate = registerBornDate;
    this.registerEmail = registerEmail;
    this.registerPassword = registerPassword;
    this.registerRepassword = registerRepassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout parameters for the root, so the root's
   * layout_ attributes go unused until it is added to a container.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in a fixed order, and the first null breaks out with id still set. For example,
    // if both radioMale and register_email were absent, the message names radioMale, because it is
    // looked up earlier.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.general_description_title;
      TextView generalDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radioSex;
      RadioGroup radioSex = ViewBindings.findChildViewById(rootView, id);
      if (radioSex == null) {
        break missingId;
      }

      id = R.id.register_born_date;
      EditText registerBornDate = ViewBindings.findChildViewById(rootView, id);
      if (registerBornDate == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_repassword;
      EditText registerRepassword = ViewBindings.findChildViewById(rootView, id);
      if (registerRepassword == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child has been found.
      return new ActivityRegisterBinding((LinearLayout) rootView, actionLogo, generalDescriptionTitle,
          radioFemale, radioMale, radioSex, registerBornDate, registerEmail, registerPassword,
          registerRepassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
