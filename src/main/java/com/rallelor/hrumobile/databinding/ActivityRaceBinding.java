/*
 * Wraps the activity_race layout so callers reach its views through typed final fields instead of
 * repeated ID lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * finds thirteen views by ID in a fixed order, then hands them with the root to the private
 * constructor. bind is the only caller of that constructor, so every instance holds non-null
 * views, and a layout lacking one of the IDs makes bind throw NullPointerException instead. The
 * instance holds no other state, and its fields never change after construction.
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

import com.rallelor.hrumobile.R;

/**
 * Implementing ViewBinding lets code that handles any binding call getRoot, and the annotation
 * silences all compiler warnings in this class.
 */
@SuppressWarnings("all")
public final class ActivityRaceBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field from here down is set once by the constructor to a view that bind found
     * under the root, so callers need no null checks for the life of the binding.
     */
    @NonNull
    public final ImageView actionLogo;

    @NonNull
    public final TextView emptyMessageLabel;

    @NonNull
    public final ImageView imageStreaming;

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
    public final LinearLayout preProgramaReunionLayout;

    @NonNull
    public final TextView preProgramaReunionText;

    @NonNull
    public final ListView racesListview;

    @NonNull
    public final TextView rallyDateTitle;

    @NonNull
    public final TextView rallyListTitle;

    /**
     * Private, so bind is its only caller; it only stores its arguments and relies on bind having
     * rejected any null lookup.
     */
    private ActivityRaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionLogo,
            @NonNull TextView emptyMessageLabel, @NonNull ImageView imageStreaming,
            @NonNull ImageView loginImage, @NonNull ImageView menuView,
            @NonNull TextView notificationCounter, @NonNull FrameLayout notificationsFrame,
            @NonNull ImageView notificationsImage, @NonNull LinearLayout preProgramaReunionLayout,
            @NonNull TextView preProgramaReunionText, @NonNull ListView racesListview,
            @NonNull TextView rallyDateTitle, @NonNull TextView rallyListTitle) {
        this.rootView = rootView;
        this.actionLogo = actionLogo;
        this.emptyMessageLabel = emptyMessageLabel;
        this.imageStreaming = imageStreaming;
        this.loginImage = loginImage;
        this.menuView = menuView;
        this.notificationCounter = notificationCounter;
        this.notificationsFrame = notificationsFrame;
        this.notificationsImage = notificationsImage;
        this.preProgramaReunionLayout = preProgramaReunionLayout;
        this.preProgramaReunionText = preProgramaReunionText;
        this.racesListview = racesListview;
        this.rallyDateTitle = rallyDateTitle;
        this.rallyListTitle = rallyListTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityRaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false, so it never attaches the root itself. parent only
        // shapes the root's layout params, and attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.activity_race, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here after root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRaceBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its ID for the error message.
        int id;
        // ViewBindings.findChildViewById returns null when no descendant of rootView has the ID.
        // Each result is assigned straight to its declared widget type, so a view of another class
        // under a matching ID fails with ClassCastException rather than reaching a break.
        missingId: {
            id = R.id.action_logo;
            ImageView actionLogo = ViewBindings.findChildViewById(rootView, id);
            if (actionLogo == null) {
                break missingId;
            }

            // Example: with action_logo present and empty_message_label absent, the scan stops
            // here with id = R.id.empty_message_label. The remaining eleven lookups are skipped,
            // so at most one missing ID is reported per call.
            id = R.id.empty_message_label;
            TextView emptyMessageLabel = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageLabel == null) {
                break missingId;
            }

            id = R.id.image_streaming;
            ImageView imageStreaming = ViewBindings.findChildViewById(rootView, id);
            if (imageStreaming == null) {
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

            id = R.id.races_listview;
            ListView racesListview = ViewBindings.findChildViewById(rootView, id);
            if (racesListview == null) {
                break missingId;
            }

            id = R.id.rally_date_title;
            TextView rallyDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (rallyDateTitle == null) {
                break missingId;
            }

            id = R.id.rally_list_title;
            TextView rallyListTitle = ViewBindings.findChildViewById(rootView, id);
            if (rallyListTitle == null) {
                break missingId;
            }

            // The cast runs only after all thirteen lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ActivityRaceBinding((LinearLayout) rootView, actionLogo, emptyMessageLabel,
                    imageStreaming, loginImage, menuView, notificationCounter, notificationsFrame,
                    notificationsImage, preProgramaReunionLayout, preProgramaReunionText,
                    racesListview, rallyDateTitle, rallyListTitle);
        }
        // This line is reached only through a break, so id holds the missing view's ID.
        // getResourceName gives the full name, for example "com.rallelor.hrumobile:id/action_logo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
