/*
 * Wraps the activity_race_results layout, exposing nine views found by ID and the root itself,
 * which is held both as rootView and as resultsFront. The inflate overloads inflate the layout and
 * pass the root to bind. bind runs the lookups in order and calls the private constructor only if
 * all succeed. Any missing ID makes bind throw NullPointerException with the resource name, so no
 * instance ever holds a null view.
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
 * The annotation silences all compiler warnings in this class; ViewBinding supplies getRoot.
 */
@SuppressWarnings("all")
public final class ActivityRaceResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field from here down is assigned once by the constructor from a view bind has
     * already checked.
     */
    @NonNull
    public final ImageView actionLogo;

    @NonNull
    public final ImageView loginImage;

    @NonNull
    public final TextView notificationCounter;

    @NonNull
    public final FrameLayout notificationsFrame;

    @NonNull
    public final ImageView notificationsImage;

    /**
     * Typed as StickyListHeadersListView, so a differently typed view under participants_listview
     * fails the lookup with ClassCastException.
     */
    @NonNull
    public final StickyListHeadersListView participantsListview;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final TextView raceDateTitle;

    @NonNull
    public final TextView rallyListTitle;

    /**
     * This is the root view itself, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout resultsFront;

    /**
     * Private, so only bind creates instances; the constructor only stores its arguments.
     */
    private ActivityRaceResultsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actionLogo, @NonNull ImageView loginImage,
            @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
            @NonNull ImageView notificationsImage,
            @NonNull StickyListHeadersListView participantsListview,
            @NonNull ImageView playButton, @NonNull TextView raceDateTitle,
            @NonNull TextView rallyListTitle, @NonNull LinearLayout resultsFront) {
        this.rootView = rootView;
        this.actionLogo = actionLogo;
        this.loginImage = loginImage;
        this.notificationCounter = notificationCounter;
        this.notificationsFrame = notificationsFrame;
        this.notificationsImage = notificationsImage;
        this.participantsListview = participantsListview;
        this.playButton = playButton;
        this.raceDateTitle = raceDateTitle;
        this.rallyListTitle = rallyListTitle;
        this.resultsFront = resultsFront;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root gets no container layout params and stays detached.
     */
    @NonNull
    public static ActivityRaceResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaceResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root, and parent only shapes its layout
        // params. With attachToParent true, parent must be non-null for the addView below, which
        // runs before bind and is not undone if bind throws.
        View root = inflater.inflate(R.layout.activity_race_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaceResultsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its ID for the error message.
        int id;
        // findChildViewById returns null when no view below rootView carries the ID, and its
        // result is assigned to the declared type, so a wrong widget class under a matching ID
        // throws ClassCastException.
        missingId: {
            id = R.id.action_logo;
            ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
            if (actionLogo == null) {
                break missingId;
            }

            id = R.id.login_image;
            ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
            if (loginImage == null) {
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

            id = R.id.participants_listview;
            StickyListHeadersListView participantsListview = ViewBindings.findChildViewById(rootView, id);
            if (participantsListview == null) {
                break missingId;
            }

            id = R.id.playButton;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            // Example: if playButton resolves but race_date_title is missing, the break leaves id
            // = R.id.race_date_title, and rally_list_title is never checked.
            id = R.id.race_date_title;
            TextView raceDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (raceDateTitle == null) {
                break missingId;
            }

            id = R.id.rally_list_title;
            TextView rallyListTitle = ViewBindings.findChildViewById(rootView, id);
            if (rallyListTitle == null) {
                break missingId;
            }

            // Taken from the root by cast instead of by ID, so bind never reports this view as
            // missing.
            LinearLayout resultsFront = (LinearLayout) rootView;

            // rootView is cast again here, so a root that is not a LinearLayout fails with
            // ClassCastException, only after all nine lookups have passed.
            return new ActivityRaceResultsBinding((LinearLayout) rootView, actionLogo, loginImage,
                    notificationCounter, notificationsFrame, notificationsImage,
                    participantsListview, playButton, raceDateTitle, rallyListTitle, resultsFront);
        }
        // Only a break reaches this line. For example, a missing play button gives
        // "com.rallelor.hrumobile:id/playButton" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
