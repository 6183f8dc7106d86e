/*
 * Binds the list screen layout and exposes twelve views as fields: the header images and
 * notification views also found on the home and detail screens, a ViewPager with a
 * CirclePageIndicator, a FrameLayout, a title and a ListView. Either inflate overload builds the
 * tree from activity_saloon_list and hands it to bind. bind looks each view up by ID in a fixed
 * order and throws, naming the first one it cannot find. The private constructor only stores
 * references, so filling the list or wiring the pager and indicator is done by callers.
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

public final class ActivitySaloonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  /**
   * Bound from image_streaming, the same ID the home and detail bindings use, so the same handling
   * code fits all three screens.
   */
  @NonNull
  public final ImageView imageStreaming;

  /**
   * Found separately from pager; this class does not attach the indicator to it.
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

  @NonNull
  public final FrameLayout saloonListFrameLayoutViewPager;

  /**
   * saloon_list_title is also the ID of the title field in ActivitySaloonDetailBinding.
   */
  @NonNull
  public final TextView saloonListTitle;

  /**
   * Looked up last in bind, so the error names it only when all eleven other views were found.
   */
  @NonNull
  public final ListView saloonListview;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private ActivitySaloonListBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ImageView imageStreaming, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView loginImage, @NonNull ImageView menuView,
      @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
      @NonNull ImageView notificationsImage, @NonNull ViewPager pager,
      @NonNull FrameLayout saloonListFrameLayoutViewPager, @NonNull TextView saloonListTitle,
      @NonNull ListView saloonListview) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.imageStreaming = imageStreaming;
    this.indicator = indicator;
    this.loginImage = loginImage;
    this.menuView = menuView;
    this.notificationCounter = notificationCounter;
    this.notificationsFrame = notificationsFrame;
    this.notificationsImage = notificationsImage;
    this.pager = pager;
    this.saloonListFrameLayoutViewPager = saloonListFrameLayoutViewPager;
    this.saloonListTitle = saloonListTitle;
    this.saloonListview = saloonListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller decides later where the root goes.
   */
  @NonNull
  public static ActivitySaloonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaloonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_saloon_list, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaloonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so the break that follows a null result
    // leaves id naming that view. For example, if saloon_listview were the only missing view,
    // every earlier lookup passes and the message names saloon_listview.
    missingId: {
      id = R.id.action_logo;
      ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionLogo == null) {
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

      id = R.id.saloon_list_frameLayout_ViewPager;
      FrameLayout saloonListFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (saloonListFrameLayoutViewPager == null) {
        break missingId;
      }

      id = R.id.saloon_list_title;
      TextView saloonListTitle = ViewBindings.findChildViewById(rootView, id);
      if (saloonListTitle == null) {
        break missingId;
      }

      id = R.id.saloon_listview;
      ListView saloonListview = ViewBindings.findChildViewById(rootView, id);
      if (saloonListview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; another root type raises
      // a ClassCastException here.
      return new ActivitySaloonListBinding((LinearLayout) rootView, actionLogo, imageStreaming,
          indicator, loginImage, menuView, notificationCounter, notificationsFrame,
          notificationsImage, pager, saloonListFrameLayoutViewPager, saloonListTitle,
          saloonListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name fetched above turns the numeric ID into readable text for this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
