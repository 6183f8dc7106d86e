/*
 * Wraps one inflated jockey_performance_item_tablet layout, holding direct references to its root
 * LinearLayout and to the child views it finds by id, so callers read fields instead of calling
 * findViewById. Both inflate overloads inflate the layout, optionally add it to a parent, and pass
 * the result to bind. bind can also be called directly on a view that was inflated elsewhere. bind
 * resolves every id in a fixed order and builds the instance through the private constructor only
 * when all of them are found; otherwise it throws a NullPointerException naming the first id it
 * could not find. The instance holds no other state, and all its fields are final.
 */
package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallelor.hrumobile.R;

/**
 * The Jockey performance item tablet.
 */
public final class JockeyPerformanceItemTabletBinding implements ViewBinding {
    /**
     * The view returned by getRoot. It is the same object bind received, cast to LinearLayout, so
     * it is always the layout's own top view and never the parent passed to inflate.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Images logo jacket.
     */
    @NonNull
    public final LinearLayout imagesLogoJacket;
    /**
     * The Item performance bet button.
     */
    @NonNull
    public final ImageView itemPerformanceBetButton;
    /**
     * The Layout item position.
     */
    @NonNull
    public final TextView layoutItemPosition;
    /**
     * The Layout tablet distancewinner.
     */
    @NonNull
    public final LinearLayout layoutTabletDistancewinner;
    /**
     * The Layout tablet odds.
     */
    @NonNull
    public final LinearLayout layoutTabletOdds;
    /**
     * The Layout tablet statetrack.
     */
    @NonNull
    public final LinearLayout layoutTabletStatetrack;
    /**
     * The Layout tablet time horse.
     */
    @NonNull
    public final LinearLayout layoutTabletTimeHorse;
    /**
     * The Layout tablet time race.
     */
    @NonNull
    public final LinearLayout layoutTabletTimeRace;
    /**
     * The Layout tablet weight.
     */
    @NonNull
    public final LinearLayout layoutTabletWeight;
    /**
     * The Layout tablet wind.
     */
    @NonNull
    public final LinearLayout layoutTabletWind;
    /**
     * The Letter distance winner.
     */
    @NonNull
    public final TextView letterDistanceWinner;
    /**
     * The List item arrow.
     */
    @NonNull
    public final ImageView listItemArrow;
    /**
     * The List item condition.
     */
    @NonNull
    public final TextView listItemCondition;
    /**
     * The List item date.
     */
    @NonNull
    public final TextView listItemDate;
    /**
     * The List item date time.
     */
    @NonNull
    public final TextView listItemDateTime;
    /**
     * The List item distance.
     */
    @NonNull
    public final TextView listItemDistance;
    /**
     * The List item first weight.
     */
    @NonNull
    public final TextView listItemFirstWeight;
    /**
     * The List item horse.
     */
    @NonNull
    public final TextView listItemHorse;
    /**
     * The List item horse country.
     */
    @NonNull
    public final TextView listItemHorseCountry;
    /**
     * The List item horse time.
     */
    @NonNull
    public final TextView listItemHorseTime;
    /**
     * The List item odds.
     */
    @NonNull
    public final TextView listItemOdds;
    /**
     * The List item participants.
     */
    @NonNull
    public final TextView listItemParticipants;
    /**
     * The List item position.
     */
    @NonNull
    public final TextView listItemPosition;
    /**
     * The List item race number.
     */
    @NonNull
    public final TextView listItemRaceNumber;
    /**
     * The List item race time.
     */
    @NonNull
    public final TextView listItemRaceTime;
    /**
     * The List item race track logo.
     */
    @NonNull
    public final ImageView listItemRaceTrackLogo;
    /**
     * The List item race track name.
     */
    @NonNull
    public final TextView listItemRaceTrackName;
    /**
     * The List item second weight.
     */
    @NonNull
    public final TextView listItemSecondWeight;
    /**
     * The List item state track.
     */
    @NonNull
    public final TextView listItemStateTrack;
    /**
     * The List item stud.
     */
    @NonNull
    public final TextView listItemStud;
    /**
     * The List item stud jacket.
     */
    @NonNull
    public final ImageView listItemStudJacket;
    /**
     * The List item to first distance.
     */
    @NonNull
    public final TextView listItemToFirstDistance;
    /**
     * The List item trainer.
     */
    @NonNull
    public final TextView listItemTrainer;
    /**
     * The List item wind.
     */
    @NonNull
    public final TextView listItemWind;
    /**
     * The Participants item.
     */
    @NonNull
    public final TextView participantsItem;
    /**
     * The Race number item.
     */
    @NonNull
    public final TextView raceNumberItem;
    /**
     * The Time item.
     */
    @NonNull
    public final TextView timeItem;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * a non-null view found under rootView. The parameter order must match the argument order in
     * bind's constructor call: many parameters share a type, so a swapped pair would still compile
     * and would silently wire the wrong view to a field.
     */
    private JockeyPerformanceItemTabletBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout imagesLogoJacket,
            @NonNull ImageView itemPerformanceBetButton,
            @NonNull TextView layoutItemPosition,
            @NonNull LinearLayout layoutTabletDistancewinner,
            @NonNull LinearLayout layoutTabletOdds,
            @NonNull LinearLayout layoutTabletStatetrack,
            @NonNull LinearLayout layoutTabletTimeHorse,
            @NonNull LinearLayout layoutTabletTimeRace,
            @NonNull LinearLayout layoutTabletWeight,
            @NonNull LinearLayout layoutTabletWind,
            @NonNull TextView letterDistanceWinner,
            @NonNull ImageView listItemArrow,
            @NonNull TextView listItemCondition,
            @NonNull TextView listItemDate,
            @NonNull TextView listItemDateTime,
            @NonNull TextView listItemDistance,
            @NonNull TextView listItemFirstWeight,
            @NonNull TextView listItemHorse,
            @NonNull TextView listItemHorseCountry,
            @NonNull TextView listItemHorseTime,
            @NonNull TextView listItemOdds,
            @NonNull TextView listItemParticipants,
            @NonNull TextView listItemPosition,
            @NonNull TextView listItemRaceNumber,
            @NonNull TextView listItemRaceTime,
            @NonNull ImageView listItemRaceTrackLogo,
            @NonNull TextView listItemRaceTrackName,
            @NonNull TextView listItemSecondWeight,
            @NonNull TextView listItemStateTrack,
            @NonNull TextView listItemStud,
            @NonNull ImageView listItemStudJacket,
            @NonNull TextView listItemToFirstDistance,
            @NonNull TextView listItemTrainer,
            @NonNull TextView listItemWind,
            @NonNull TextView participantsItem,
            @NonNull TextView raceNumberItem,
            @NonNull TextView timeItem) {
        // These are plain assignments with no checks. The @NonNull promise on each public field
        // rests entirely on bind having verified every view before calling this constructor.
        this.rootView = rootView;
        this.imagesLogoJacket = imagesLogoJacket;
        this.itemPerformanceBetButton = itemPerformanceBetButton;
        this.layoutItemPosition = layoutItemPosition;
        this.layoutTabletDistancewinner = layoutTabletDistancewinner;
        this.layoutTabletOdds = layoutTabletOdds;
        this.layoutTabletStatetrack = layoutTabletStatetrack;
        this.layoutTabletTimeHorse = layoutTabletTimeHorse;
        this.layoutTabletTimeRace = layoutTabletTimeRace;
        this.layoutTabletWeight = layoutTabletWeight;
        this.layoutTabletWind = layoutTabletWind;
        this.letterDistanceWinner = letterDistanceWinner;
        this.listItemArrow = listItemArrow;
        this.listItemCondition = listItemCondition;
        this.listItemDate = listItemDate;
        this.listItemDateTime = listItemDateTime;
        this.listItemDistance = listItemDistance;
        this.listItemFirstWeight = listItemFirstWeight;
        this.listItemHorse = listItemHorse;
        this.listItemHorseCountry = listItemHorseCountry;
        this.listItemHorseTime = listItemHorseTime;
        this.listItemOdds = listItemOdds;
        this.listItemParticipants = listItemParticipants;
        this.listItemPosition = listItemPosition;
        this.listItemRaceNumber = listItemRaceNumber;
        this.listItemRaceTime = listItemRaceTime;
        this.listItemRaceTrackLogo = listItemRaceTrackLogo;
        this.listItemRaceTrackName = listItemRaceTrackName;
        this.listItemSecondWeight = listItemSecondWeight;
        this.listItemStateTrack = listItemStateTrack;
        this.listItemStud = listItemStud;
        this.listItemStudJacket = listItemStudJacket;
        this.listItemToFirstDistance = listItemToFirstDistance;
        this.listItemTrainer = listItemTrainer;
        this.listItemWind = listItemWind;
        this.participantsItem = participantsItem;
        this.raceNumberItem = raceNumberItem;
        this.timeItem = timeItem;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the jockey performance item tablet binding
     */
    @NonNull
    public static JockeyPerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container from which to build layout params,
        // so the root's layout_* attributes from the XML are not applied. Use the three-argument
        // form with a parent when those attributes matter.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the jockey performance item tablet binding
     */
    @NonNull
    public static JockeyPerformanceItemTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. With false,
        // LayoutInflater returns the inflated root itself rather than the parent, and that root is
        // what bind needs. A non-null parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.jockey_performance_item_tablet, parent, false);
        // Attaching is done by hand afterwards. If attachToParent is true and parent is null, this
        // fails with a NullPointerException, because addView is called on parent without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a layout that lacks a required id throws only
        // after its view has already been added to parent.
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the jockey performance item tablet binding
     */
    @NonNull
    public static JockeyPerformanceItemTabletBinding bind(@NonNull View rootView) {
        // Set just before each lookup. When a lookup fails, id still holds the resource id that
        // was not found, and the code after the block uses it to name the missing view.
        int id;
        // The labeled block works as a forward jump: break missingId skips the remaining lookups
        // and the return, and lands on the error path below the block. Control can leave the block
        // normally only through its final return.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null, so only the first absent id
            // is reported. For example, if both list_item_Odds and time_item were absent, the
            // message would name list_item_Odds, because its lookup comes first.
            id = R.id.images_logo_jacket;
            LinearLayout imagesLogoJacket = ViewBindings.findChildViewById(rootView, id);
            if (imagesLogoJacket == null) {
                break missingId;
            }

            // findChildViewById is generic, so the declared type of the variable decides the cast.
            // If a view of a different class carried this id, the result would be a
            // ClassCastException at this line rather than a null and the missing-id message.
            id = R.id.item_performance_bet_button;
            ImageView itemPerformanceBetButton = ViewBindings.findChildViewById(rootView, id);
            if (itemPerformanceBetButton == null) {
                break missingId;
            }

            id = R.id.layout_item_position;
            TextView layoutItemPosition = ViewBindings.findChildViewById(rootView, id);
            if (layoutItemPosition == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById looks among the views inside rootView and returns
            // null when none has this id. The null check turns that result into the jump to the
            // error path, so a null is never stored in a @NonNull field.
            id = R.id.layout_tablet_distancewinner;
            LinearLayout layoutTabletDistancewinner = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletDistancewinner == null) {
                break missingId;
            }

            id = R.id.layout_tablet_odds;
            LinearLayout layoutTabletOdds = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletOdds == null) {
                break missingId;
            }

            id = R.id.layout_tablet_statetrack;
            LinearLayout layoutTabletStatetrack = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletStatetrack == null) {
                break missingId;
            }

            id = R.id.layout_tablet_time_horse;
            LinearLayout layoutTabletTimeHorse = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletTimeHorse == null) {
                break missingId;
            }

            id = R.id.layout_tablet_time_race;
            LinearLayout layoutTabletTimeRace = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletTimeRace == null) {
                break missingId;
            }

            id = R.id.layout_tablet_weight;
            LinearLayout layoutTabletWeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletWeight == null) {
                break missingId;
            }

            id = R.id.layout_tablet_wind;
            LinearLayout layoutTabletWind = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabletWind == null) {
                break missingId;
            }

            id = R.id.letterDistanceWinner;
            TextView letterDistanceWinner = ViewBindings.findChildViewById(rootView, id);
            if (letterDistanceWinner == null) {
                break missingId;
            }

            // Lookups continue from the LinearLayout containers to the leaf views. A leaf nested
            // inside one of those containers is still found, because findViewById searches a
            // child's whole subtree and not only direct children.
            id = R.id.list_item_arrow;
            ImageView listItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (listItemArrow == null) {
                break missingId;
            }

            id = R.id.list_item_condition;
            TextView listItemCondition = ViewBindings.findChildViewById(rootView, id);
            if (listItemCondition == null) {
                break missingId;
            }

            id = R.id.list_item_date;
            TextView listItemDate = ViewBindings.findChildViewById(rootView, id);
            if (listItemDate == null) {
                break missingId;
            }

            id = R.id.list_item_date_time;
            TextView listItemDateTime = ViewBindings.findChildViewById(rootView, id);
            if (listItemDateTime == null) {
                break missingId;
            }

            id = R.id.list_item_distance;
            TextView listItemDistance = ViewBindings.findChildViewById(rootView, id);
            if (listItemDistance == null) {
                break missingId;
            }

            id = R.id.list_item_first_weight;
            TextView listItemFirstWeight = ViewBindings.findChildViewById(rootView, id);
            if (listItemFirstWeight == null) {
                break missingId;
            }

            id = R.id.list_item_horse;
            TextView listItemHorse = ViewBindings.findChildViewById(rootView, id);
            if (listItemHorse == null) {
                break missingId;
            }

            id = R.id.list_item_horse_country;
            TextView listItemHorseCountry = ViewBindings.findChildViewById(rootView, id);
            if (listItemHorseCountry == null) {
                break missingId;
            }

            id = R.id.list_item_horse_time;
            TextView listItemHorseTime = ViewBindings.findChildViewById(rootView, id);
            if (listItemHorseTime == null) {
                break missingId;
            }

            id = R.id.list_item_Odds;
            TextView listItemOdds = ViewBindings.findChildViewById(rootView, id);
            if (listItemOdds == null) {
                break missingId;
            }

            id = R.id.list_item_participants;
            TextView listItemParticipants = ViewBindings.findChildViewById(rootView, id);
            if (listItemParticipants == null) {
                break missingId;
            }

            id = R.id.list_item_position;
            TextView listItemPosition = ViewBindings.findChildViewById(rootView, id);
            if (listItemPosition == null) {
                break missingId;
            }

            id = R.id.list_item_race_number;
            TextView listItemRaceNumber = ViewBindings.findChildViewById(rootView, id);
            if (listItemRaceNumber == null) {
                break missingId;
            }

            id = R.id.list_item_raceTime;
            TextView listItemRaceTime = ViewBindings.findChildViewById(rootView, id);
            if (listItemRaceTime == null) {
                break missingId;
            }

            id = R.id.list_item_raceTrackLogo;
            ImageView listItemRaceTrackLogo = ViewBindings.findChildViewById(rootView, id);
            if (listItemRaceTrackLogo == null) {
                break missingId;
            }

            id = R.id.list_item_raceTrackName;
            TextView listItemRaceTrackName = ViewBindings.findChildViewById(rootView, id);
            if (listItemRaceTrackName == null) {
                break missingId;
            }

            id = R.id.list_item_second_weight;
            TextView listItemSecondWeight = ViewBindings.findChildViewById(rootView, id);
            if (listItemSecondWeight == null) {
                break missingId;
            }

            id = R.id.list_item_stateTrack;
            TextView listItemStateTrack = ViewBindings.findChildViewById(rootView, id);
            if (listItemStateTrack == null) {
                break missingId;
            }

            id = R.id.list_item_Stud;
            TextView listItemStud = ViewBindings.findChildViewById(rootView, id);
            if (listItemStud == null) {
                break missingId;
            }

            id = R.id.list_item_studJacket;
            ImageView listItemStudJacket = ViewBindings.findChildViewById(rootView, id);
            if (listItemStudJacket == null) {
                break missingId;
            }

            id = R.id.list_item_to_first_distance;
            TextView listItemToFirstDistance = ViewBindings.findChildViewById(rootView, id);
            if (listItemToFirstDistance == null) {
                break missingId;
            }

            id = R.id.list_item_Trainer;
            TextView listItemTrainer = ViewBindings.findChildViewById(rootView, id);
            if (listItemTrainer == null) {
                break missingId;
            }

            id = R.id.list_item_wind;
            TextView listItemWind = ViewBindings.findChildViewById(rootView, id);
            if (listItemWind == null) {
                break missingId;
            }

            id = R.id.participants_item;
            TextView participantsItem = ViewBindings.findChildViewById(rootView, id);
            if (participantsItem == null) {
                break missingId;
            }

            id = R.id.race_number_item;
            TextView raceNumberItem = ViewBindings.findChildViewById(rootView, id);
            if (raceNumberItem == null) {
                break missingId;
            }

            // This is the last required lookup. Adding a view to this binding means adding a
            // lookup in this block, a constructor parameter, a field and an assignment, all kept
            // in the same order.
            id = R.id.time_item;
            TextView timeItem = ViewBindings.findChildViewById(rootView, id);
            if (timeItem == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. rootView is cast to LinearLayout here,
            // after all the lookups, so a root of another type passes every id check and then
            // fails with a ClassCastException instead of the missing-id error.
            return new JockeyPerformanceItemTabletBinding((LinearLayout) rootView, imagesLogoJacket,
                    itemPerformanceBetButton, layoutItemPosition, layoutTabletDistancewinner,
                    layoutTabletOdds, layoutTabletStatetrack, layoutTabletTimeHorse,
                    layoutTabletTimeRace, layoutTabletWeight, layoutTabletWind, letterDistanceWinner,
                    listItemArrow, listItemCondition, listItemDate, listItemDateTime, listItemDistance,
                    listItemFirstWeight, listItemHorse, listItemHorseCountry, listItemHorseTime,
                    listItemOdds, listItemParticipants, listItemPosition, listItemRaceNumber,
                    listItemRaceTime, listItemRaceTrackLogo, listItemRaceTrackName,
                    listItemSecondWeight, listItemStateTrack, listItemStud, listItemStudJacket,
                    listItemToFirstDistance, listItemTrainer, listItemWind, participantsItem,
                    raceNumberItem, timeItem);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:type/entry, so the message is readable. It throws Resources.NotFoundException if
        // the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance. The
        // message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
