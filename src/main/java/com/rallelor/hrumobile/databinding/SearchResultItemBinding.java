/*
 * Gives typed access to the views of the search_result_item layout, so callers need no id lookups
 * of their own. The inflate overloads build the view tree and end in bind. Callers holding an
 * already inflated view can call bind directly. bind resolves each required child by id and throws
 * if any is absent, so a returned binding always has every field set. The root must be a
 * LinearLayout, and listItemBlock holds that same root object.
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

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemArrow;

  /**
   * Refers to the same LinearLayout as rootView and getRoot; bind takes it by casting the root,
   * not by an id lookup.
   */
  @NonNull
  public final LinearLayout listItemBlock;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView searchResultName;

  @NonNull
  public final TextView searchResultType;

  private SearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemArrow, @NonNull LinearLayout listItemBlock,
      @NonNull ImageView profileImage, @NonNull TextView searchResultName,
      @NonNull TextView searchResultType) {
    this.rootView = rootView;
    this.listItemArrow = listItemArrow;
    this.listItemBlock = listItemBlock;
    this.profileImage = profileImage;
    this.searchResultName = searchResultName;
    this.searchResultType = searchResultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the item's own root rather than the parent,
    // while a non-null parent still supplies layout params; any attaching happens below.
    View root = inflater.inflate(R.layout.search_result_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found.
    // For example, if list_item_arrow is present but profile_image is not, id ends as
    // R.id.profile_image and that name goes into the exception.
    missingId: {
      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the block, being the root, is cast
      // instead; a root of another type fails here with ClassCastException.
      LinearLayout listItemBlock = (LinearLayout) rootView;

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.search_result_name;
      TextView searchResultName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultName == null) {
        break missingId;
      }

      id = R.id.search_result_type;
      TextView searchResultType = ViewBindings.findChildViewById(rootView, id);
      if (searchResultType == null) {
        break missingId;
      }

      return new SearchResultItemBinding((LinearLayout) rootView, listItemArrow, listItemBlock,
          profileImage, searchResultName, searchResultType);
    }
    // getResourceName turns the int id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
