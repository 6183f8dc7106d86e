/*
 * Inflates the body_list_item layout, or accepts a view tree that was already built, and holds its
 * three TextViews and its LinearLayout root in final fields. Both inflate overloads end in bind,
 * so every instance passes the same lookups. bind returns a binding only when each child is found;
 * otherwise it throws. The root is exposed twice, through getRoot and staticListItemBlock, and
 * both return the same object.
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

public final class BodyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemIntro;

  @NonNull
  public final TextView listItemParagraph;

  @NonNull
  public final TextView listItemTitle;

  /**
   * This is the same object as rootView. The root layout carries this id, so the root is cast and
   * stored here instead of being searched for as a child.
   */
  @NonNull
  public final LinearLayout staticListItemBlock;

  private BodyListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView listItemIntro,
      @NonNull TextView listItemParagraph, @NonNull TextView listItemTitle,
      @NonNull LinearLayout staticListItemBlock) {
    this.rootView = rootView;
    this.listItemIntro = listItemIntro;
    this.listItemParagraph = listItemParagraph;
    this.listItemTitle = listItemTitle;
    this.staticListItemBlock = staticListItemBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params that suit
    // parent without adding the view. Attaching is done by hand just below, so bind always
    // receives the new layout's root.
    View root = inflater.inflate(R.layout.body_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_item_intro;
      TextView listItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (listItemIntro == null) {
        break missingId;
      }

      id = R.id.list_item_paragraph;
      TextView listItemParagraph = ViewBindings.findChildViewById(rootView, id);
      if (listItemParagraph == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      LinearLayout staticListItemBlock = (LinearLayout) rootView;

      return new BodyListItemBinding((LinearLayout) rootView, listItemIntro, listItemParagraph,
          listItemTitle, staticListItemBlock);
    }
    // This line is reached only through a break. For example, if intro and paragraph are found but
    // title is absent, id still holds R.id.list_item_title, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
