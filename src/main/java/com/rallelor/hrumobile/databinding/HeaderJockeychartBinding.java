/*
 * Wraps the header_jockeychart layout and exposes its nine child views: the apprenticeIcon and
 * jockeyPhoto ImageViews and seven TextViews. inflate builds the tree from that layout and passes
 * it to bind, which finds each child by ID and builds the instance through the private
 * constructor. bind can also wrap a tree inflated elsewhere. getRoot returns the LinearLayout root
 * for placing on screen.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class HeaderJockeychartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.apprenticeIcon, the only ID in this layout written in camel case, so the layout
   * must keep exactly that ID for bind to find it.
   */
  @NonNull
  public final ImageView apprenticeIcon;

  @NonNull
  public final TextView jockeyAge;

  @NonNull
  public final TextView jockeyName;

  /**
   * An ImageView like apprenticeIcon; bind fetches it with the ImageView type, so another view
   * type under jockey_photo fails when it is assigned.
   */
  @NonNull
  public final ImageView jockeyPhoto;

  @NonNull
  public final TextView jockeyRacerun;

  @NonNull
  public final TextView jockeySeconds;

  @NonNull
  public final TextView jockeyThirds;

  @NonNull
  public final TextView jockeyWons;

  @NonNull
  public final TextView textHeader;

  private HeaderJockeychartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView apprenticeIcon, @NonNull TextView jockeyAge, @NonNull TextView jockeyName,
      @NonNull ImageView jockeyPhoto, @NonNull TextView jockeyRacerun,
      @NonNull TextView jockeySeconds, @NonNull TextView jockeyThirds,
      @NonNull TextView jockeyWons, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.apprenticeIcon = apprenticeIcon;
    this.jockeyAge = jockeyAge;
    this.jockeyName = jockeyName;
    this.jockeyPhoto = jockeyPhoto;
    this.jockeyRacerun = jockeyRacerun;
    this.jockeySeconds = jockeySeconds;
    this.jockeyThirds = jockeyThirds;
    this.jockeyWons = jockeyWons;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderJockeychartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderJockeychartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; attaching is done below so that
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.header_jockeychart, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderJockeychartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The nine lookups run in this order; the first null leaves the block and skips the rest.
    missingId: {
      id = R.id.apprenticeIcon;
      ImageView apprenticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (apprenticeIcon == null) {
        break missingId;
      }

      id = R.id.jockey_age;
      TextView jockeyAge = ViewBindings.findChildViewById(rootView, id);
      if (jockeyAge == null) {
        break missingId;
      }

      id = R.id.jockey_name;
      TextView jockeyName = ViewBindings.findChildViewById(rootView, id);
      if (jockeyName == null) {
        break missingId;
      }

      id = R.id.jockey_photo;
      ImageView jockeyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (jockeyPhoto == null) {
        break missingId;
      }

      id = R.id.jockey_racerun;
      TextView jockeyRacerun = ViewBindings.findChildViewById(rootView, id);
      if (jockeyRacerun == null) {
        break missingId;
      }

      id = R.id.jockey_seconds;
      TextView jockeySeconds = ViewBindings.findChildViewById(rootView, id);
      if (jockeySeconds == null) {
        break missingId;
      }

      id = R.id.jockey_thirds;
      TextView jockeyThirds = ViewBindings.findChildViewById(rootView, id);
      if (jockeyThirds == null) {
        break missingId;
      }

      id = R.id.jockey_wons;
      TextView jockeyWons = ViewBindings.findChildViewById(rootView, id);
      if (jockeyWons == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned views; the cast to LinearLayout follows the
      // child checks, so a missing child is reported first.
      return new HeaderJockeychartBinding((LinearLayout) rootView, apprenticeIcon, jockeyAge,
          jockeyName, jockeyPhoto, jockeyRacerun, jockeySeconds, jockeyThirds, jockeyWons,
          textHeader);
    }
    // Example: with jockey_photo missing, id holds R.id.jockey_photo after the break, and the
    // message ends with a resource name of the form package:id/jockey_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
