/*
 * Binds the detail screen layout and exposes twelve views as fields: header images and
 * notification views, a ListView, a ViewPager with a CirclePageIndicator from the
 * viewpagerindicator library, a FrameLayout and a title. Either inflate overload builds the tree
 * from activity_saloon_detail and hands it to bind. bind finds each view by ID in a fixed order
 * and throws, naming the first one missing. The private constructor stores the found references
 * and nothing else, so configuring the pager, indicator or list is done by callers through these
 * fields.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallelor.hrumobile.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivitySaloonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionLogo, imageStreaming, loginImage, menuView and the three notification views are bound
   * from the same IDs as in ActivityRalliesHomeBinding and ActivitySaloonListBinding. Code that
   * works on these header views can therefore take the fields from any of the three bindings.
   */
  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ListView bodyTextListview;

  @NonNull
  public final ImageView imageStreaming;

  /**
   * indicator and pager are separate fields. This class only finds them and does not connect them,
   * so any link between the two is made outside it.
   */
  @NonNull
  public final CirclePageIndicator indicator;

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
   * This is the androidx ViewPager. If the layout declared a different pager class, the assignment
   * from the lookup in bind would throw a ClassCastException.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout saloonDetailFrameLayoutViewPager;

  @NonNull
  public final TextView saloonListTitle;

  /**
   * Called only from bind, after all twelve lookups have returned non-null views.
   */
  private ActivitySaloonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull ListView bodyTextListview,
      @NonNull ImageView imageStreaming, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull ViewPager pager,
      @NonNull FrameLayout saloonDetailFrameLayoutViewPager, @NonNull TextView saloonListTitle) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.bodyTextListview = bodyTextListview;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pager = pager;
    this.saloonDetailFrameLayoutViewPager = saloonDetailFrameLayoutViewPager;
    this.saloonListTitle = saloonListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaloonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the root get matching layout parameters. A true attachToParent adds
   * the root to that parent afterwards, so in that case parent must not be null.
   */
  @NonNull
  public static ActivitySaloonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which is the view that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_saloon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaloonDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves it naming the missing view. For
    // example, if both indicator and pager were absent, the error names indicator, because it is
    // searched first.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
        break missingId;
      }

      id = R.id.bodyText_listview;
      ListView bodyTextListview = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextListview == null) {
        break missingId;
      }

      id = R.id.image_streaming;
      ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imageStreaming == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The ID saloon_detail_frameLayout_ViewPager differs from saloon_list_frameLayout_ViewPager
      // on the list screen, so this is the one field whose ID is not shared with
      // ActivitySaloonListBinding.
      id = R.id.saloon_detail_frameLayout_ViewPager;
      FrameLayout saloonDetailFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (saloonDetailFrameLayoutViewPager == null) {
        break missingId;
      }

      id = R.id.saloon_list_title;
      TextView saloonListTitle = ViewBindings.findChildViewById(rootView, id);
      if (saloonListTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new ActivitySaloonDetailBinding((LinearLayout) rootView, actionLogo, bodyTextListview,
          imageStreaming, indicator, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, pager, saloonDetailFrameLayoutViewPager, saloonListTitle);
    }
    // Example message when the pager is absent: "Missing required view with ID:
    // com.rallelor.hrumobile:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull result of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
