/*
 * Binds the views of a list row layout. The row's root LinearLayout also serves as the
 * staticListItemBlock container. Inflation and binding work as in the other binding here: inflate
 * defers to bind, and bind checks each child by ID and builds the object only when all are found,
 * otherwise throwing with the first missing ID's name.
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

public final class SubWagListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root, so changes made through this field and through
   * getRoot() affect one view.
   */
  @NonNull
  public final LinearLayout staticListItemBlock;

  @NonNull
  public final TextView subWagerDescription;

  @NonNull
  public final ImageView subWagerImage;

  @NonNull
  public final LinearLayout subWagerOption;

  @NonNull
  public final TextView subWagerTitle;

  private SubWagListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout staticListItemBlock, @NonNull TextView subWagerDescription,
      @NonNull ImageView subWagerImage, @NonNull LinearLayout subWagerOption,
      @NonNull TextView subWagerTitle) {
    this.rootView = rootView;
    this.staticListItemBlock = staticListItemBlock;
    this.subWagerDescription = subWagerDescription;
    this.subWagerImage = subWagerImage;
    this.subWagerOption = subWagerOption;
    this.subWagerTitle = subWagerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubWagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubWagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is refused so that the layout's own root
    // comes back to be bound.
    View root = inflater.inflate(R.layout.sub_wag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubWagListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The block is the root view itself, not a descendant, so it is taken by a cast rather than
      // a child lookup. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout staticListItemBlock = (LinearLayout) rootView;

      id = R.id.sub_wager_description;
      TextView subWagerDescription = ViewBindings.findChildViewById(rootView, id);
      if (subWagerDescription == null) {
        break missingId;
      }

      id = R.id.sub_wager_image;
      ImageView subWagerImage = ViewBindings.findChildViewById(rootView, id);
      if (subWagerImage == null) {
        break missingId;
      }

      id = R.id.sub_wager_option;
      LinearLayout subWagerOption = ViewBindings.findChildViewById(rootView, id);
      if (subWagerOption == null) {
        break missingId;
      }

      id = R.id.sub_wager_title;
      TextView subWagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (subWagerTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as staticListItemBlock, so both fields
      // point to one view.
      return new SubWagListItemBinding((LinearLayout) rootView, staticListItemBlock,
          subWagerDescription, subWagerImage, subWagerOption, subWagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so if both sub_wager_image and sub_wager_title were missing,
    // the message names only sub_wager_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
