/*
 * Wraps the activity_rallies_calendar layout, exposing its root LinearLayout and one
 * CalendarCardPager found by ID. The inflate overloads inflate the layout and pass the root to
 * bind, which builds the binding only if the calendarCard1 lookup succeeds and otherwise throws
 * NullPointerException naming the ID.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;
import com.wt.calendarcard.CalendarCardPager;

@SuppressWarnings("all")
public final class ActivityRalliesCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CalendarCardPager calendarCard1;

    private ActivityRalliesCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull CalendarCardPager calendarCard1) {
        this.rootView = rootView;
        this.calendarCard1 = calendarCard1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRalliesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRalliesCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rallies_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRalliesCalendarBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID for the error message.
        int id;
        // With a single lookup, the break can come only from calendarCard1, so a failure always
        // names R.id.calendarCard1.
        missingId: {
            id = R.id.calendarCard1;
            CalendarCardPager calendarCard1 = ViewBindings.findChildViewById(rootView, id);
            if (calendarCard1 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the lookup succeeds; a root of another
            // class fails here with ClassCastException.
            return new ActivityRalliesCalendarBinding((LinearLayout) rootView, calendarCard1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
