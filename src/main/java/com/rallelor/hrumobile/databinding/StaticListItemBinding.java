/*
 * Gives typed access to the static_list_item layout, whose LinearLayout root must hold one
 * TextView with id list_item_title. inflate creates the view tree and hands its root to bind. bind
 * checks that the title exists and throws a NullPointerException naming the id if it does not;
 * otherwise it builds the binding.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

public final class StaticListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemTitle;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout staticListItemBlock;

  private StaticListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView listItemTitle,
      @NonNull LinearLayout staticListItemBlock) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
    this.staticListItemBlock = staticListItemBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent; a given parent
    // still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.static_list_item, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Only list_item_title is looked up, so after a break id can only name that view.
    missingId: {
      id = R.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the lookup covers descendants only; any
      // other root type throws ClassCastException.
      LinearLayout staticListItemBlock = (LinearLayout) rootView;

      return new StaticListItemBinding((LinearLayout) rootView, listItemTitle,
          staticListItemBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
