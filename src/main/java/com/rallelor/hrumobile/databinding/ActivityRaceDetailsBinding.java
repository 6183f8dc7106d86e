/*
 * Wraps the activity_race_details layout, giving typed final fields for fourteen views found by ID
 * plus the root view, which is stored twice: as rootView and as resultsFront. The inflate
 * overloads build the tree and pass its root to bind. bind checks each ID in a fixed order and,
 * only if all resolve, calls the private constructor. A missing ID ends bind with a
 * NullPointerException naming the resource, so no binding exists with a null field. Nothing is
 * mutable after construction; the fields only hand out references to views that stay live and
 * changeable.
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
 * The annotation silences all compiler warnings in this class; ViewBinding supplies the getRoot
 * contract.
 */
@SuppressWarnings("all")
public final class ActivityRaceDetailsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it points to the same LinearLayout as
     * resultsFront.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field from here down is assigned once by the constructor, from views bind
     * confirmed to be non-null.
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
     * Typed as StickyListHeadersListView, so bind's lookup fails with ClassCastException if the
     * participants_listview ID belongs to a view of another class.
     */
    @NonNull
    public final StickyListHeadersListView participantsListview;

    @NonNull
    public final LinearLayout preProgramaReunionLayout;

    @NonNull
    public final TextView preProgramaReunionText;

    @NonNull
    public final TextView raceDateTitle;

    @NonNull
    public final LinearLayout raceDetailsFooter;

    @NonNull
    public final ImageView raceNotificationBell;

    @NonNull
    public final TextView racePress;

    @NonNull
    public final TextView rallyListTitle;

    @NonNull
    public final TextView rallyListTitleSuspended;

    /**
     * Not looked up by ID: bind sets it to the root itself, so a change made through resultsFront
     * also shows through getRoot().
     */
    @NonNull
    public final LinearLayout resultsFront;

    /**
     * Private, so only bind constructs instances. The constructor only stores its arguments and
     * keeps no other state.
     */
    private ActivityRaceDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
            @NonNull ImageView loginImage, @NonNull TextView notificationCounter,
            @NonNull FrameLayout notificationsFrame, @NonNull ImageView notificationsImage,
            @NonNull StickyListHeadersListView participantsListview,
            @NonNull LinearLayout preProgramaReunionLayout, @NonNull TextView preProgramaReunionText,
            @NonNull TextView raceDateTitle, @NonNull LinearLayout raceDetailsFooter,
            @NonNull ImageView raceNotificationBell, @NonNull TextView racePress,
            @NonNull TextView rallyListTitle, @NonNull TextView rallyListTitleSuspended,
            @NonNull LinearLayout resultsFront) {
        this.rootView = rootView;
        this.actionLogo = actionLogo;
        this.loginImage = loginImage;
        this.notificationCounter = notificationCounter;
        this.notificationsFrame = notificationsFrame;
        this.notificationsImage = notificationsImage;
        this.participantsListview = participantsListview;
        this.preProgramaReunionLayout = preProgramaReunionLayout;
        this.preProgramaReunionText = preProgramaReunionText;
        this.raceDateTitle = raceDateTitle;
        this.raceDetailsFooter = raceDetailsFooter;
        this.raceNotificationBell = raceNotificationBell;
        this.racePress = racePress;
        this.rallyListTitle = rallyListTitle;
        this.rallyListTitleSuspended = rallyListTitleSuspended;
        this.resultsFront = resultsFront;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no container layout params and stays detached until the
     * caller attaches it.
     */
    @NonNull
    public static ActivityRaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, so it never attaches the root; parent only supplies
        // the layout params, and the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_race_details, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it;
        // the root is added before bind runs, so it stays in parent even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaceDetailsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its ID for the error message.
        int id;
        // ViewBindings.findChildViewById returns null when no view below rootView has the ID. Each
        // result is assigned to its declared type, so a view of the wrong class under a matching
        // ID throws ClassCastException instead of breaking out.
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

            id = R.id.preProgramaReunionLayout;
            LinearLayout preProgramaReunionLayout = ViewBindings.findChildViewById(rootView, id);
            if (preProgramaReunionLayout == null) {
                break missingId;
            }

            id = R.id.preProgramaReunionText;
            TextView preProgramaReunionText = ViewBindings.findChildViewById(rootView, id);
            if (preProgramaReunionText == null) {
                break missingId;
            }

            id = R.id.race_date_title;
            TextView raceDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (raceDateTitle == null) {
                break missingId;
            }

            id = R.id.race_details_footer;
            LinearLayout raceDetailsFooter = ViewBindings.findChildViewById(rootView, id);
            if (raceDetailsFooter == null) {
                break missingId;
            }

            id = R.id.race_notification_bell;
            ImageView raceNotificationBell = ViewBindings.findChildViewById(rootView, id);
            if (raceNotificationBell == null) {
                break missingId;
            }

            id = R.id.race_press;
            TextView racePress = ViewBindings.findChildViewById(rootView, id);
            if (racePress == null) {
                break missingId;
            }

            id = R.id.rally_list_title;
            TextView rallyListTitle = ViewBindings.findChildViewById(rootView, id);
            if (rallyListTitle == null) {
                break missingId;
            }

            // Example: if every earlier ID resolves but rally_list_title_suspended is absent, id
            // still holds R.id.rally_list_title_suspended at the break. That one name is reported,
            // and the constructor is never reached.
            id = R.id.rally_list_title_suspended;
            TextView rallyListTitleSuspended = ViewBindings.findChildViewById(rootView, id);
            if (rallyListTitleSuspended == null) {
                break missingId;
            }

            // The root is taken by cast here rather than found by lookup, so this view is never
            // checked for a missing ID.
            LinearLayout resultsFront = (LinearLayout) rootView;

            // rootView is cast to LinearLayout a second time here; both casts hit the same object
            // and can fail only if the root is another class, after all fourteen lookups have
            // passed.
            return new ActivityRaceDetailsBinding((LinearLayout) rootView, actionLogo, loginImage,
                    notificationCounter, notificationsFrame, notificationsImage,
                    participantsListview, preProgramaReunionLayout, preProgramaReunionText,
                    raceDateTitle, raceDetailsFooter, raceNotificationBell, racePress,
                    rallyListTitle, rallyListTitleSuspended, resultsFront);
        }
        // This line is reached only by break, with id set to the failed lookup. Example message:
        // "Missing required view with ID: com.rallelor.hrumobile:id/race_press".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
