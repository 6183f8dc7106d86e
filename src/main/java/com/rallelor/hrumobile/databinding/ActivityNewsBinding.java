/*
 * Gives typed access to the activity_news layout: a LinearLayout root and nine views beneath it.
 * These include newsListTitle, the ListView newsListview, and the notification frame, image and
 * counter. Each inflate overload ends in bind, which checks the ids one after another. It either
 * returns an instance with every field filled or throws naming the first id it could not find. The
 * fields are final and set only in the private constructor, so they keep the views found at bind
 * time.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * The outer LinearLayout passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView newsListTitle;

  @NonNull
  public final ListView newsListview;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ImageView imageStreaming, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView newsListTitle,
      @NonNull ListView newsListview, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.newsListTitle = newsListTitle;
    this.newsListview = newsListview;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout parameters are not resolved against a
    // parent and it is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the layout root as the returned view; a parent, if any,
    // only supplies layout parameters. The manual addView that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned just before each lookup, so the code after the block knows which view
    // failed. For example, if news_list_title is absent, the breaks stop there with id equal to
    // R.id.news_list_title, and news_listview and the later ids are never searched.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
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

      id = R.id.news_list_title;
      TextView newsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsListTitle == null) {
        break missingId;
      }

      id = R.id.news_listview;
      ListView newsListview = ViewBindings.findChildViewById(rootView, id);
      if (newsListview == null) {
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

      // The root is cast rather than looked up, because the child search never returns the root
      // itself; a root of another class throws ClassCastException here.
      return new ActivityNewsBinding((LinearLayout) rootView, actionLogo, imageStreaming,
          loginImage, menuView, newsListTitle, newsListview, notificationCounter,
          notificationsFrame, notificationsImage);
    }
    // Converts the id to its package:type/entry name, for example
    // com.rallelor.hrumobile:id/news_list_title, before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
