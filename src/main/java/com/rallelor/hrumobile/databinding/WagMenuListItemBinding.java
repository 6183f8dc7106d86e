/*
 * Wraps the wag_menu_list_item layout in a typed holder: inflate builds the view tree, bind
 * resolves the required children and the constructor stores them. The root LinearLayout is also
 * exposed as staticListItemBlock, so both refer to one view. Any missing child makes bind throw
 * with that child's id name.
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

public final class WagMenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowItem;

  @NonNull
  public final LinearLayout staticListItemBlock;

  @NonNull
  public final LinearLayout wagerOption;

  @NonNull
  public final TextView wagerTitle;

  private WagMenuListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowItem,
      @NonNull LinearLayout staticListItemBlock, @NonNull LinearLayout wagerOption,
      @NonNull TextView wagerTitle) {
    this.rootView = rootView;
    this.arrowItem = arrowItem;
    this.staticListItemBlock = staticListItemBlock;
    this.wagerOption = wagerOption;
    this.wagerTitle = wagerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WagMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WagMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wag_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WagMenuListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.arrow_item;
      ImageView arrowItem = ViewBindings.findChildViewById(rootView, id);
      if (arrowItem == null) {
        break missingId;
      }

      // The root itself is this block, so it is cast rather than searched for; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout staticListItemBlock = (LinearLayout) rootView;

      id = R.id.wager_option;
      LinearLayout wagerOption = ViewBindings.findChildViewById(rootView, id);
      if (wagerOption == null) {
        break missingId;
      }

      id = R.id.wager_title;
      TextView wagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wagerTitle == null) {
        break missingId;
      }

      return new WagMenuListItemBinding((LinearLayout) rootView, arrowItem, staticListItemBlock,
          wagerOption, wagerTitle);
    }
    // Reached only after a break; the resolved resource name goes into the exception message
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
