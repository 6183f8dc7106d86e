/*
 * Binds the scratched_item layout: two ImageViews and three TextViews looked up by ID under a root
 * LinearLayout, plus the root itself as scratchedItemBackground. bind stops at the first child it
 * cannot find and throws a NullPointerException naming that ID. Only a complete set reaches the
 * private constructor, so every field of an instance is non-null.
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

public final class ScratchedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView listItemParticipant;

  @NonNull
  public final ImageView listItemPosition;

  @NonNull
  public final TextView listItemScratchedcause;

  @NonNull
  public final TextView mandilTextItem;

  /**
   * Not a child view: bind stores the root here, so this is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout scratchedItemBackground;

  private ScratchedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView listItemArrow,
      @NonNull TextView listItemParticipant, @NonNull ImageView listItemPosition,
      @NonNull TextView listItemScratchedcause, @NonNull TextView mandilTextItem,
      @NonNull LinearLayout scratchedItemBackground) {
    this.rootView = rootView;
    this.listItemArrow = listItemArrow;
    this.listItemParticipant = listItemParticipant;
    this.listItemPosition = listItemPosition;
    this.listItemScratchedcause = listItemScratchedcause;
    this.mandilTextItem = mandilTextItem;
    this.scratchedItemBackground = scratchedItemBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScratchedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScratchedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scratched_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScratchedItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.list_item_participant;
      TextView listItemParticipant = ViewBindings.findChildViewById(rootView, id);
      if (listItemParticipant == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      ImageView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_scratchedcause;
      TextView listItemScratchedcause = ViewBindings.findChildViewById(rootView, id);
      if (listItemScratchedcause == null) {
        break missingId;
      }

      id = R.id.mandil_text_item;
      TextView mandilTextItem = ViewBindings.findChildViewById(rootView, id);
      if (mandilTextItem == null) {
        break missingId;
      }

      // Unlike in RallyItemLayoutBinding, the root is cast only after all five lookups. A
      // ViewGroup root of another type fails here with ClassCastException, while a root that is
      // not a ViewGroup has already failed at list_item_arrow, because findChildViewById then
      // returns null.
      LinearLayout scratchedItemBackground = (LinearLayout) rootView;

      return new ScratchedItemBinding((LinearLayout) rootView, listItemArrow, listItemParticipant,
          listItemPosition, listItemScratchedcause, mandilTextItem, scratchedItemBackground);
    }
    // Example: with list_item_arrow and list_item_participant found but list_item_position absent,
    // id is R.id.list_item_position and the message ends in
    // com.rallelor.hrumobile:id/list_item_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
