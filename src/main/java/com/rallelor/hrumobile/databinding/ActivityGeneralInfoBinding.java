/*
 * Gives callers typed access to the twelve child views of the activity_general_info layout, so
 * they need not look each view up by hand. Callers either inflate the layout, which ends in bind,
 * or pass an already inflated root straight to bind. bind resolves every id in a fixed order
 * before it creates anything. A binding therefore either holds all twelve views or is never
 * created. The fields are set once in the private constructor and the class keeps no other state.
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
 * Every field refers into the view tree handed to bind. The binding owns nothing beyond those
 * references.
 */
public final class ActivityGeneralInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final ListView bodyTextListview;

  @NonNull
  public final TextView generalDescriptionTitle;

  @NonNull
  public final FrameLayout generalFrameLayoutViewPager;

  @NonNull
  public final ImageView imageStreaming;

  /**
   * The indicator comes from the com.viewpagerindicator library. Assigning the lookup result to
   * this type means a view with this id of any other class fails with ClassCastException rather
   * than returning null.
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
   * Private, so bind is the only way to get an instance, and bind has already checked that no
   * argument is null.
   */
  private ActivityGeneralInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
      @NonNull ListView bodyTextListview, @NonNull TextView generalDescriptionTitle,
      @NonNull FrameLayout generalFrameLayoutViewPager, @NonNull ImageView imageStreaming,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView loginImage,
      @NonNull ImageView menuView, @NonNull TextView notificationCounter,
      @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.actionLogo = actionLogo;
    this.bodyTextListview = bodyTextListview;
    this.generalDescriptionTitle = generalDescriptionTitle;
    this.generalFrameLayoutViewPager = generalFrameLayoutViewPager;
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
   * Same as the three-argument form with no parent and no attaching, so the returned root is left
   * detached.
   */
  @NonNull
  public static ActivityGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params against it, but
    // attachToRoot is always false. Passing true would make inflate return parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_general_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids one at a time in declaration order and stops at the first one not
   * found. Example: if login_image and pager are both absent, the message names only login_image,
   * because pager is never searched.
   */
  @NonNull
  public static ActivityGeneralInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // throw. At that point id still holds the id that was being looked for.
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

      id = R.id.general_description_title;
      TextView generalDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.general_frameLayout_ViewPager;
      FrameLayout generalFrameLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (generalFrameLayoutViewPager == null) {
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

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with ClassCastException, even though every child was found.
      return new ActivityGeneralInfoBinding((LinearLayout) rootView, actionLogo, bodyTextListview,
          generalDescriptionTitle, generalFrameLayoutViewPager, imageStreaming, indicator,
          loginImage, menuView, notificationCounter, notificationsFrame, notificationsImage, pager);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry (for example
    // com.rallelor.hrumobile:id/pager), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the absent view is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
