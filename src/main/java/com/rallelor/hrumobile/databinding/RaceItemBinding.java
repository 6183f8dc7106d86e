/*
 * Wraps one row of the race_item layout, whose LinearLayout root carries thirteen child views
 * found by id plus a field for the root itself, fourteen public final fields in all. The inflate
 * overloads create the tree and hand it to bind, and bind can also wrap a view inflated elsewhere.
 * bind looks up the thirteen children in a fixed order and throws NullPointerException naming the
 * first one absent. Otherwise it builds the binding, so every field of a returned object is
 * non-null.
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

public final class RaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final TextView listItemDistance;

  @NonNull
  public final TextView listItemExternalRaceTrackNameText;

  @NonNull
  public final TextView listItemHorseTime;

  @NonNull
  public final ImageView listItemLogo;

  @NonNull
  public final ImageView listItemPicture;

  @NonNull
  public final TextView listItemPista;

  @NonNull
  public final TextView listItemPosition;

  @NonNull
  public final TextView listItemPurse;

  @NonNull
  public final TextView listItemShortCondition;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final LinearLayout raceItemBackground;

  @NonNull
  public final TextView runningAt;

  /**
   * Private and reached only from bind after all thirteen lookups succeeded, so no argument is
   * null here.
   */
  private RaceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLogo,
      @NonNull ImageView listItemArrow, @NonNull TextView listItemDistance,
      @NonNull TextView listItemExternalRaceTrackNameText, @NonNull TextView listItemHorseTime,
      @NonNull ImageView listItemLogo, @NonNull ImageView listItemPicture,
      @NonNull TextView listItemPista, @NonNull TextView listItemPosition,
      @NonNull TextView listItemPurse, @NonNull TextView listItemShortCondition,
      @NonNull TextView listItemTitle, @NonNull LinearLayout raceItemBackground,
      @NonNull TextView runningAt) {
    this.rootView = rootView;
    this.layoutLogo = layoutLogo;
    this.listItemArrow = listItemArrow;
    this.listItemDistance = listItemDistance;
    this.listItemExternalRaceTrackNameText = listItemExternalRaceTrackNameText;
    this.listItemHorseTime = listItemHorseTime;
    this.listItemLogo = listItemLogo;
    this.listItemPicture = listItemPicture;
    this.listItemPista = listItemPista;
    this.listItemPosition = listItemPosition;
    this.listItemPurse = listItemPurse;
    this.listItemShortCondition = listItemShortCondition;
    this.listItemTitle = listItemTitle;
    this.raceItemBackground = raceItemBackground;
    this.runningAt = runningAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater build layout params for that
    // parent while leaving the view detached. The view is added only when attachToParent is true,
    // and then parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.race_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, so with layout_logo and running_at both absent, the
      // error names layout_logo. Restoring one missing view can reveal the next one on the
      // following run.
      id = R.id.layout_logo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.list_item_distance;
      TextView listItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (listItemDistance == null) {
        break missingId;
      }

      // The id keeps its mixed case, list_item_externalRaceTrackName_text, while the field becomes
      // listItemExternalRaceTrackNameText. A renamed id must change both the lookup and the field.
      id = R.id.list_item_externalRaceTrackName_text;
      TextView listItemExternalRaceTrackNameText = ViewBindings.findChildViewById(rootView, id);
      if (listItemExternalRaceTrackNameText == null) {
        break missingId;
      }

      id = R.id.list_item_horse_time;
      TextView listItemHorseTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemHorseTime == null) {
        break missingId;
      }

      id = R.id.list_item_logo;
      ImageView listItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (listItemLogo == null) {
        break missingId;
      }

      id = R.id.list_item_picture;
      ImageView listItemPicture = ViewBindings.findChildViewById(rootView, id);
      if (listItemPicture == null) {
        break missingId;
      }

      id = R.id.list_item_pista;
      TextView listItemPista = ViewBindings.findChildViewById(rootView, id);
      if (listItemPista == null) {
        break missingId;
      }

      id = R.id.list_item_position;
      TextView listItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (listItemPosition == null) {
        break missingId;
      }

      id = R.id.list_item_purse;
      TextView listItemPurse = ViewBindings.findChildViewById(rootView, id);
      if (listItemPurse == null) {
        break missingId;
      }

      id = R.id.list_item_shortCondition;
      TextView listItemShortCondition = ViewBindings.findChildViewById(rootView, id);
      if (listItemShortCondition == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      // raceItemBackground is the root cast to LinearLayout, not a child found by id, so it and
      // getRoot() are the same view. The cast sits between the list_item_title and running_at
      // lookups, so a root of another type throws ClassCastException after twelve lookups pass and
      // before running_at is checked.
      LinearLayout raceItemBackground = (LinearLayout) rootView;

      id = R.id.running_at;
      TextView runningAt = ViewBindings.findChildViewById(rootView, id);
      if (runningAt == null) {
        break missingId;
      }

      // All thirteen children exist at this point, and the root is cast a second time for the
      // rootView field; both casts yield the same object.
      return new RaceItemBinding((LinearLayout) rootView, layoutLogo, listItemArrow, listItemDistance,
          listItemExternalRaceTrackNameText, listItemHorseTime, listItemLogo, listItemPicture,
          listItemPista, listItemPosition, listItemPurse, listItemShortCondition, listItemTitle,
          raceItemBackground, runningAt);
    }
    // The id becomes its full name for the message, e.g. "com.rallelor.hrumobile:id/running_at".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
