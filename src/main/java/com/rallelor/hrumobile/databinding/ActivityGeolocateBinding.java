/*
 * Gives typed access to the nine child views of the activity_geolocate layout, including an
 * osmdroid MapView. Inflating goes through bind, which looks up each id in turn. bind builds the
 * binding only after all nine ids have been found, and a missing id raises an exception. The
 * fields are assigned once in the private constructor and never change afterward.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

import org.osmdroid.views.MapView;

public final class ActivityGeolocateBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView geolocateTitle;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView loginImage;

  /**
   * An osmdroid map widget. Its id must belong to a MapView, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MapView mapViewGrande;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Reachable only from bind, after every argument has been checked against null.
   */
  private ActivityGeolocateBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull TextView geolocateTitle, @NonNull ImageView imageStreaming,
      @NonNull ImageView loginImage, @NonNull MapView mapViewGrande, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.geolocateTitle = geolocateTitle;
    this.imageStreaming = imageStreaming;
    this.loginImage = loginImage;
    this.mapViewGrande = mapViewGrande;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ActivityGeolocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call dereferences
   * it.
   */
  @NonNull
  public static ActivityGeolocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself. parent is still
    // passed so the root gets layout params suited to it. Attaching happens just below by hand.
    View root = inflater.inflate(R.layout.activity_geolocate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in declaration order and reports the first one missing. If mapViewGrande
   * cannot be found, the later ids such as menu_view are never looked up.
   */
  @NonNull
  public static ActivityGeolocateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out to the throw below, with id left holding the id that was not
    // found.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.geolocate_title;
      TextView geolocateTitle = ViewBindings.findChildViewById(rootView, id);
      if (geolocateTitle == null) {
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

      id = R.id.mapViewGrande;
      MapView mapViewGrande = ViewBindings.findChildViewById(rootView, id);
      if (mapViewGrande == null) {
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

      // The root is cast to LinearLayout here, so a layout whose root element is another type
      // throws ClassCastException at this point.
      return new ActivityGeolocateBinding((LinearLayout) rootView, actionLogo, geolocateTitle,
          imageStreaming, loginImage, mapViewGrande, menuView, notificationCounter,
          notificationsFrame, notificationsImage);
    }
    // getResourceName gives a name like com.rallelor.hrumobile:id/mapViewGrande, which goes into
    // the message in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a binding with every view set or this exception, never a partial
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
