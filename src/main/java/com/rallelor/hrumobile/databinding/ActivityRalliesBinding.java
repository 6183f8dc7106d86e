/*
 * Wraps the activity_rallies layout with typed final fields for eleven views found by ID, plus the
 * root LinearLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * checks the IDs one by one, in the order of the fields, and calls the private constructor only
 * once all are found. If any is missing, bind throws a NullPointerException naming that resource
 * instead, so every binding that exists has all its fields set.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The annotation silences all compiler warnings in this class; ViewBinding gives callers getRoot.
 */
@SuppressWarnings("all")
public final class ActivityRalliesBinding implements ViewBinding {
    /**
     * Private and reachable through getRoot only.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field from here down is set once by the constructor to a view bind has already
     * checked for null.
     */
    @NonNull
    public final ImageView actionLogo;

    @NonNull
    public final TextView empty;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutTitle;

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
    public final TextView rallyListTitle;

    /**
     * Typed as StickyListHeadersListView, so the lookup in bind throws ClassCastException if
     * rally_listview belongs to another widget class.
     */
    @NonNull
    public final StickyListHeadersListView rallyListview;

    /**
     * Private, so bind is the only caller; the constructor only stores its arguments.
     */
    private ActivityRalliesBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
            @NonNull TextView empty, @NonNull LinearLayout layoutHeader,
            @NonNull LinearLayout layoutTitle, @NonNull ImageView loginImage,
            @NonNull ImageView menuView, @NonNull TextView notificationCounter,
            @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
            @NonNull TextView rallyListTitle, @NonNull StickyListHeadersListView rallyListview) {
        this.rootView = rootView;
        this.actionLogo = actionLogo;
        this.empty = empty;
        this.layoutHeader = layoutHeader;
        this.layoutTitle = layoutTitle;
        this.loginImage = loginImage;
        this.menuView = menuView;
        this.notificationCounter = notificationCounter;
        this.notificationsFrame = notificationsFrame;
        this.notificationsImage = notificationsImage;
        this.rallyListTitle = rallyListTitle;
        this.rallyListview = rallyListview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no container layout params and is left detached.
     */
    @NonNull
    public static ActivityRalliesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRalliesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the root, and parent still shapes its layout
        // params. A true attachToParent needs a non-null parent for addView, which runs before
        // bind and is not undone if bind throws.
        View root = inflater.inflate(R.layout.activity_rallies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRalliesBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its ID for the error message.
        int id;
        // findChildViewById returns null when no view below rootView carries the ID, and each
        // result is assigned to its declared type, so a wrong class under a matching ID throws
        // ClassCastException instead of breaking out.
        missingId: {
            id = R.id.action_logo;
            ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
            if (actionLogo == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_title;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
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

            id = R.id.rally_list_title;
            TextView rallyListTitle = ViewBindings.findChildViewById(rootView, id);
            if (rallyListTitle == null) {
                break missingId;
            }

            // rally_listview is checked last, so it is reached only after the ten earlier IDs
            // resolve; if it alone is absent, the message names R.id.rally_listview.
            id = R.id.rally_listview;
            StickyListHeadersListView rallyListview = ViewBindings.findChildViewById(rootView, id);
            if (rallyListview == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ActivityRalliesBinding((LinearLayout) rootView, actionLogo, empty,
                    layoutHeader, layoutTitle, loginImage, menuView, notificationCounter,
                    notificationsFrame, notificationsImage, rallyListTitle, rallyListview);
        }
        // This line is reached only through a break. For example,
        // "com.rallelor.hrumobile:id/layout_header" appears in the message if that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
