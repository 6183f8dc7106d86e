/*
 * Gives typed access to the twelve child views of the activity_great_stand_detail layout. These
 * are a list, a title, a pager with its circle indicator and a set of header and notification
 * views. Both inflate overloads end in bind, which walks the ids in a fixed order. bind only
 * constructs the binding once every one of them resolves, and throws naming the first id it cannot
 * find. The fields are final, so a binding always points at the same views.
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

/**
 * Holds references into the view tree given to bind and nothing else.
 */
public final class ActivityGreatStandDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ListView bodyTextListview;

  @NonNull
  public final TextView grandstandListTitle;

  @NonNull
  public final FrameLayout greatStandDetailFrameLayoutViewPager;

  @NonNull
  public final ImageView imageStreaming;

  /**
   * A widget from the com.viewpagerindicator library. If the view with this id is of another
   * class, bind fails with ClassCastException instead of a missing-view error.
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

  @NonNull
  public final ViewPager pager;

  /**
   * The constructor is private, so instances come only from bind, which has already ruled out null
   * for every argument.
   */
  private ActivityGreatStandDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionLogo, @NonNull ListView bodyTextListview,
      @NonNull TextView grandstandListTitle,
      @NonNull FrameLayout greatStandDetailFrameLayoutViewPager,
      @NonNull ImageView imageStreaming, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.bodyTextListview = bodyTextListview;
    this.grandstandListTitle = grandstandListTitle;
    this.greatStandDetailFrameLayoutViewPager = greatStandDetailFrameLayoutViewPager;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the result is not attached to anything.
   */
  @NonNull
  public static ActivityGreatStandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityGreatStandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because true would make inflate return parent and bind
    // would look in the wrong tree. The parent is still given so the root's layout params are
    // generated for it.
    View root = inflater.inflate(R.layout.activity_great_stand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve ids in declaration order and halts at the first miss. Example: if
   * grandstand_list_title and indicator are both absent, only grandstand_list_title is reported,
   * since the search never reaches indicator.
   */
  @NonNull
  public static ActivityGreatStandDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and reaches the throw. id is assigned just
    // before each lookup, so it names the view that failed.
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

      id = R.id.grandstand_list_title;
      TextView grandstandListTitle = ViewBindings.findChildViewById(rootView, id);
      if (grandstandListTitle == null) {
        break missingId;
      }

      id = R.id.great_stand_detail_frameLayout_ViewPager;
      FrameLayout greatStandDetailFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (greatStandDetailFrameLayoutViewPager == null) {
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

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // some other view type.
      return new ActivityGreatStandDetailBinding((LinearLayout) rootView, actionLogo,
          bodyTextListview, grandstandListTitle, greatStandDetailFrameLayoutViewPager, imageStreaming,
          indicator, loginImage, menuView, notificationCounter, notificationsFrame, notificationsImage,
          pager);
    }
    // Converts the id into a name such as com.rallelor.hrumobile:id/pager for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, and no binding object exists in
    // that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
