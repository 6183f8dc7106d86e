/*
 * Builds a binding for the followings_item layout, whose root is a FrameLayout. bind looks up an
 * ImageView, a TextView, a LinearLayout, a second ImageView and a nested FrameLayout by id,
 * throwing on the first that is absent. The root is cast and kept both as rootView and as
 * participantItemBackground. Both inflate overloads route through bind, so a binding never exposes
 * a null view.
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

public final class FollowingsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actorLogo;

  @NonNull
  public final TextView actorName;

  /**
   * Both this container and listItemArrow are found by searching the whole tree under the root, so
   * their nesting does not affect either lookup.
   */
  @NonNull
  public final LinearLayout layoutArrow;

  @NonNull
  public final ImageView listItemArrow;

  /**
   * This is the same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout participantItemBackground;

  /**
   * This FrameLayout is found by id below the root, so it is a different object from
   * participantItemBackground and rootView.
   */
  @NonNull
  public final FrameLayout swipingLayout;

  private FollowingsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView actorLogo,
      @NonNull TextView actorName, @NonNull LinearLayout layoutArrow,
      @NonNull ImageView listItemArrow, @NonNull FrameLayout participantItemBackground,
      @NonNull FrameLayout swipingLayout) {
    this.rootView = rootView;
    this.actorLogo = actorLogo;
    this.actorName = actorName;
    this.layoutArrow = layoutArrow;
    this.listItemArrow = listItemArrow;
    this.participantItemBackground = participantItemBackground;
    this.swipingLayout = swipingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that the layout params suit parent. The
    // explicit addView below controls attachment, so bind still receives this layout's root.
    View root = inflater.inflate(R.layout.followings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actor_logo;
      ImageView actorLogo = ViewBindings.findChildViewById(rootView, id);
      if (actorLogo == null) {
        break missingId;
      }

      id = R.id.actor_name;
      TextView actorName = ViewBindings.findChildViewById(rootView, id);
      if (actorName == null) {
        break missingId;
      }

      id = R.id.layout_arrow;
      LinearLayout layoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrow == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // The cast falls between lookups. A root that is not a FrameLayout throws ClassCastException
      // when the four earlier children are present, even if swiping_layout is also missing.
      FrameLayout participantItemBackground = (FrameLayout) rootView;

      id = R.id.swiping_layout;
      FrameLayout swipingLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipingLayout == null) {
        break missingId;
      }

      return new FollowingsItemBinding((FrameLayout) rootView, actorLogo, actorName, layoutArrow,
          listItemArrow, participantItemBackground, swipingLayout);
    }
    // For example, if the logo, name, arrow container and arrow are found but swiping_layout is
    // absent, id holds R.id.swiping_layout, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
