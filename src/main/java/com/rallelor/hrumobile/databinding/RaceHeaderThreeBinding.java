/*
 * Wraps the race_header_three layout, a RelativeLayout root with two required text views. inflate
 * builds the tree and passes it to bind, which finds wager_item and then wager_title. bind throws
 * NullPointerException naming the first one absent; otherwise it casts the root and returns the
 * binding.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class RaceHeaderThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wagerItem;

  @NonNull
  public final TextView wagerTitle;

  private RaceHeaderThreeBinding(@NonNull RelativeLayout rootView, @NonNull TextView wagerItem,
      @NonNull TextView wagerTitle) {
    this.rootView = rootView;
    this.wagerItem = wagerItem;
    this.wagerTitle = wagerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceHeaderThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceHeaderThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.race_header_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceHeaderThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.wager_item;
      TextView wagerItem = ViewBindings.findChildViewById(rootView, id);
      if (wagerItem == null) {
        break missingId;
      }

      id = R.id.wager_title;
      TextView wagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wagerTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException only once both children were found.
      return new RaceHeaderThreeBinding((RelativeLayout) rootView, wagerItem, wagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
