/*
 * Holds typed references to the views of the activity_statistics layout. Callers get an instance
 * from inflate, which inflates the layout and optionally adds it to a parent, or from bind on a
 * root that is already inflated; both paths end in bind. bind looks up each required id in a fixed
 * order and builds the instance only when every view is found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. The root must be a LinearLayout, and
 * it is also exposed as resultsFront.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityStatisticsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, and resultsFront refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutFiltersStatisticsYear;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final TextView cartaListTitle;

  @NonNull
  public final TextView emptyMessageLabel;

  @NonNull
  public final FrameLayout filtersStatisticsFrame;

  @NonNull
  public final TextView filtersStatisticsHipodromo;

  @NonNull
  public final Spinner filtersStatisticsSpinnerHipodromos;

  @NonNull
  public final Spinner filtersStatisticsSpinnerRank;

  @NonNull
  public final EditText filtersStatisticsYear;

  @NonNull
  public final ImageView imageStreaming;

  @NonNull
  public final ImageView listItemArrow;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final FrameLayout notificationsFrame;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout resultsFront;

  /**
   * Typed as the stickylistheaders library's list view rather than android.widget.ListView, so
   * code that fills it must use that library's API.
   */
  @NonNull
  public final StickyListHeadersListView statisticsListview;

  @NonNull
  public final TextView textStatisticsYear;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor does no checks of its own and only stores the references.
   */
  private ActivityStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutFiltersStatisticsYear, @NonNull ImageView actionLogo,
      @NonNull TextView cartaListTitle, @NonNull TextView emptyMessageLabel,
      @NonNull FrameLayout filtersStatisticsFrame, @NonNull TextView filtersStatisticsHipodromo,
      @NonNull Spinner filtersStatisticsSpinnerHipodromos,
      @NonNull Spinner filtersStatisticsSpinnerRank, @NonNull EditText filtersStatisticsYear,
      @NonNull ImageView imageStreaming, @NonNull ImageView listItemArrow,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull LinearLayout resultsFront,
      @NonNull StickyListHeadersListView statisticsListview,
      @NonNull TextView textStatisticsYear) {
    this.rootView = rootView;
    this.LinearLayoutFiltersStatisticsYear = LinearLayoutFiltersStatisticsYear;
    this.actionLogo = actionLogo;
    this.cartaListTitle = cartaListTitle;
    this.emptyMessageLabel = emptyMessageLabel;
    this.filtersStatisticsFrame = filtersStatisticsFrame;
    this.filtersStatisticsHipodromo = filtersStatisticsHipodromo;
    this.filtersStatisticsSpinnerHipodromos = filtersStatisticsSpinnerHipodromos;
    this.filtersStatisticsSpinnerRank = filtersStatisticsSpinnerRank;
    this.filtersStatisticsYear = filtersStatisticsYear;
    this.imageStreaming = imageStreaming;
    this.listItemArrow = listItemArrow;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.resultsFront = resultsFront;
    this.statisticsListview = statisticsListview;
    this.textStatisticsYear = textStatisticsYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies the root's layout
    // params and attachment happens below with addView. When attachToParent is true, parent must
    // be non-null for that addView call.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks any required id makes inflate
    // throw.
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A successful run returns from inside this labelled block, so control reaches the code after
    // it only through a break, with id holding the id whose view was not found. Example: if
    // LinearLayout_filters_statistics_year and action_logo are found but carta_list_title is not,
    // the break comes at the third lookup, id is R.id.carta_list_title, and no later ids are
    // checked.
    missingId: {
      id = R.id.LinearLayout_filters_statistics_year;
      // findChildViewById returns null when no view under rootView has this id, and that null is
      // what triggers the break.
      LinearLayout LinearLayoutFiltersStatisticsYear = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutFiltersStatisticsYear == null) {
        break missingId;
      }

      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.carta_list_title;
      TextView cartaListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartaListTitle == null) {
        break missingId;
      }

      id = R.id.empty_message_label;
      TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLabel == null) {
        break missingId;
      }

      id = R.id.filters_statistics_frame;
      FrameLayout filtersStatisticsFrame = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsFrame == null) {
        break missingId;
      }

      id = R.id.filters_statistics_hipodromo;
      TextView filtersStatisticsHipodromo = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsHipodromo == null) {
        break missingId;
      }

      id = R.id.filters_statistics_spinner_hipodromos;
      Spinner filtersStatisticsSpinnerHipodromos = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsSpinnerHipodromos == null) {
        break missingId;
      }

      id = R.id.filters_statistics_spinner_rank;
      Spinner filtersStatisticsSpinnerRank = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsSpinnerRank == null) {
        break missingId;
      }

      id = R.id.filters_statistics_year;
      EditText filtersStatisticsYear = ViewBindings.findChildViewById(rootView, id);
      if (filtersStatisticsYear == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.list_item_arrow;
      ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (listItemArrow == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.menu_view;
      ImageView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.notification_counter;
      TextView notificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.notifications_frame;
      FrameLayout notificationsFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFrame == null) {
        break missingId;
      }

      id = R.id.notifications_image;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      // resultsFront is the root itself, so it needs no lookup and cannot be missing. If rootView
      // is not a LinearLayout, this cast throws ClassCastException instead of the missing-view
      // error, but only after the sixteen lookups above have passed.
      LinearLayout resultsFront = (LinearLayout) rootView;

      id = R.id.statistics_listview;
      StickyListHeadersListView statisticsListview = ViewBindings.findChildViewById(rootView, id);
      if (statisticsListview == null) {
        break missingId;
      }

      id = R.id.text_statistics_year;
      TextView textStatisticsYear = ViewBindings.findChildViewById(rootView, id);
      if (textStatisticsYear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and resultsFront hold the same reference.
      return new ActivityStatisticsBinding((LinearLayout) rootView,
          LinearLayoutFiltersStatisticsYear, actionLogo, cartaListTitle, emptyMessageLabel,
          filtersStatisticsFrame, filtersStatisticsHipodromo, filtersStatisticsSpinnerHipodromos,
          filtersStatisticsSpinnerRank, filtersStatisticsYear, imageStreaming, listItemArrow,
          loginImage, menuView, notificationCounter, notificationsFrame, notificationsImage,
          resultsFront, statisticsListview, textStatisticsYear);
    }
    // The full resource name, such as "com.rallelor.hrumobile:id/action_logo", makes the message name
    // the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists yet at this point, so the failure leaves nothing partly built
    // behind for the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
