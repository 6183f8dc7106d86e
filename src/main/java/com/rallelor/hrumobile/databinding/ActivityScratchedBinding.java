/*
 * Holds typed references to the views of the activity_scratched layout so callers can use them
 * without their own id lookups. Both inflate overloads end in bind, and bind can also be handed a
 * root that was inflated elsewhere. bind looks up each child by id in a fixed order and throws on
 * the first one that is absent. Only after every lookup succeeds does the private constructor
 * store the views in final fields, so a returned object never has an unset reference.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Objects come only from bind, the sole caller of the private constructor, and each field is
 * assigned once there.
 */
public final class ActivityScratchedBinding implements ViewBinding {
  /**
   * The layout's outermost LinearLayout, exposed through getRoot; resultsFront refers to this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final TextView hipodromo;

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
   * Unlike the other public views, this one is not searched for by id, because it is the root
   * itself.
   */
  @NonNull
  public final LinearLayout resultsFront;

  @NonNull
  public final FrameLayout scratchedFramefilters;

  @NonNull
  public final StickyListHeadersListView scratchedListview;

  @NonNull
  public final Spinner spinnerHipodromos;

  /**
   * Stores the views as given; bind, the only caller, has already done every non-null check.
   */
  private ActivityScratchedBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView date, @NonNull TextView emptyMessageLabel, @NonNull TextView hipodromo,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull LinearLayout resultsFront, @NonNull FrameLayout scratchedFramefilters,
      @NonNull StickyListHeadersListView scratchedListview, @NonNull Spinner spinnerHipodromos) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.date = date;
    this.emptyMessageLabel = emptyMessageLabel;
    this.hipodromo = hipodromo;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.resultsFront = resultsFront;
    this.scratchedFramefilters = scratchedFramefilters;
    this.scratchedListview = scratchedListview;
    this.spinnerHipodromos = spinnerHipodromos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScratchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true inflate would return the parent instead
    // of the layout's root and bind would search the wrong view. Passing parent still lets the
    // root get layout params suited to it.
    View root = inflater.inflate(R.layout.activity_scratched, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a true attachToParent needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id is overwritten just before each lookup, so after a break it holds the first id that
    // failed. For example, if both date and hipodromo are absent, the error names date and
    // hipodromo is never searched.
    missingId: {
      id = R.id.action_logo;
      // findChildViewById searches the root's descendants in child order and returns null, not an
      // exception, when none has the id.
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.empty_message_label;
      TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLabel == null) {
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

      // findChildViewById looks only below the root, never at the root itself, so the root is cast
      // directly. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout resultsFront = (LinearLayout) rootView;

      id = R.id.scratched_framefilters;
      FrameLayout scratchedFramefilters = ViewBindings.findChildViewById(rootView, id);
      if (scratchedFramefilters == null) {
        break missingId;
      }

      id = R.id.scratched_listview;
      StickyListHeadersListView scratchedListview = ViewBindings.findChildViewById(rootView, id);
      if (scratchedListview == null) {
        break missingId;
      }

      id = R.id.spinner_hipodromos;
      Spinner spinnerHipodromos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHipodromos == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and resultsFront end up as the same
      // reference.
      return new ActivityScratchedBinding((LinearLayout) rootView, actionLogo, date,
          emptyMessageLabel, hipodromo, imageStreaming, loginImage, menuView, notificationCounter,
          notificationsFrame, notificationsImage, resultsFront, scratchedFramefilters,
          scratchedListview, spinnerHipodromos);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
