/*
 * Wraps one row of the news_list_item layout in an object holding typed, final references to its
 * LinearLayout root and five other views. Either inflate overload builds the view tree and passes
 * it to bind, and bind can also wrap a view inflated elsewhere. bind looks up each child by id and
 * casts the root before it constructs the instance. A missing child stops construction with a
 * NullPointerException, so every field of a returned binding is non-null.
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

public final class NewsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final LinearLayout listItemBlock;

  @NonNull
  public final TextView listItemDate;

  @NonNull
  public final TextView listItemDescription;

  @NonNull
  public final ImageView listItemNewsImage;

  @NonNull
  public final TextView listItemTitle;

  private NewsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView listItemArrow,
      @NonNull LinearLayout listItemBlock, @NonNull TextView listItemDate,
      @NonNull TextView listItemDescription, @NonNull ImageView listItemNewsImage,
      @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemArrow = listItemArrow;
    this.listItemBlock = listItemBlock;
    this.listItemDate = listItemDate;
    this.listItemDescription = listItemDescription;
    this.listItemNewsImage = listItemNewsImage;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view, which happens in the next step. With attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      // listItemBlock is not looked up by id: it is the root cast to LinearLayout, so it and
      // getRoot() are the same object, and a root of any other type throws ClassCastException
      // here.
      LinearLayout listItemBlock = (LinearLayout) rootView;

      id = R.id.list_item_date;
      TextView listItemDate = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so when list_item_date and list_item_title are both absent, the
      // message names list_item_date, the first failure.
      if (listItemDate == null) {
        break missingId;
      }

      id = R.id.list_item_description;
      TextView listItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemDescription == null) {
        break missingId;
      }

      id = R.id.list_item_news_image;
      ImageView listItemNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemNewsImage == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      return new NewsListItemBinding((LinearLayout) rootView, listItemArrow, listItemBlock,
          listItemDate, listItemDescription, listItemNewsImage, listItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
