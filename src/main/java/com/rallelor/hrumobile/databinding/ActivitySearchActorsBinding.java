/*
 * Binds the views of the activity_search_actors layout to final fields of one object: a
 * LinearLayout root and ten looked-up children, including a search EditText and a sticky-header
 * list. The inflate overloads create the view tree and pass its root to bind, and bind may also be
 * called on its own with a root inflated elsewhere. bind resolves each id in a fixed order and
 * throws for the first one not found, so an object is built only when all ten are present.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Only bind constructs instances, through the private constructor, so every public field is set
 * and final.
 */
public final class ActivitySearchActorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  @NonNull
  public final StickyListHeadersListView resultsListview;

  @NonNull
  public final TextView saloonListTitle;

  @NonNull
  public final EditText searchInputText;

  /**
   * Assigns the views unchanged; bind has already rejected any null before calling it.
   */
  private ActivitySearchActorsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull TextView emptyMessageLabel,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull StickyListHeadersListView resultsListview,
      @NonNull TextView saloonListTitle, @NonNull EditText searchInputText) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.emptyMessageLabel = emptyMessageLabel;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.resultsListview = resultsListview;
    this.saloonListTitle = saloonListTitle;
    this.searchInputText = searchInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchActorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a layout that is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchActorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout's own root, which bind
    // needs; with true it would return the parent.
    View root = inflater.inflate(R.layout.activity_search_actors, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchActorsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each assignment to id comes right before its lookup, so a break leaves id on the view that
    // was missing, and later views are not searched.
    missingId: {
      id = R.id.action_logo;
      // The search covers the root's descendants only and yields null when no view carries the id.
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.empty_message_label;
      TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLabel == null) {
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

      id = R.id.results_listview;
      StickyListHeadersListView resultsListview = ViewBindings.findChildViewById(rootView, id);
      if (resultsListview == null) {
        break missingId;
      }

      id = R.id.saloon_list_title;
      TextView saloonListTitle = ViewBindings.findChildViewById(rootView, id);
      if (saloonListTitle == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      EditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new ActivitySearchActorsBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
          imageStreaming, loginImage, notificationCounter, notificationsFrame, notificationsImage,
          resultsListview, saloonListTitle, searchInputText);
    }
    // Converts the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
