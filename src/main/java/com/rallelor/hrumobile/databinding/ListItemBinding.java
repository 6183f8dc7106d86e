/*
 * Holds references to the list_item layout's root LinearLayout and to its three required child
 * views, built either by inflate or by bind on an existing view. bind checks each child id in
 * order and throws a NullPointerException naming the first one missing, so a returned instance
 * always has every field set.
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
 * The List item.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The List item block.
     */
    @NonNull
    public final LinearLayout listItemBlock;
    /**
     * The List item description.
     */
    @NonNull
    public final TextView listItemDescription;
    /**
     * The List item logo.
     */
    @NonNull
    public final ImageView listItemLogo;
    /**
     * The List item title.
     */
    @NonNull
    public final TextView listItemTitle;

    private ListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItemBlock,
            @NonNull TextView listItemDescription, @NonNull ImageView listItemLogo,
            @NonNull TextView listItemTitle) {
        this.rootView = rootView;
        this.listItemBlock = listItemBlock;
        this.listItemDescription = listItemDescription;
        this.listItemLogo = listItemLogo;
        this.listItemTitle = listItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the list item binding
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the list item binding
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the call returns the item's own root for bind.
        // attachToParent true needs a non-null parent, because addView is then called on parent
        // without a check.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the list item binding
     */
    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so the error path after the labeled block can
        // name the first of the three ids that was missing.
        int id;
        missingId:
        {
            // The root itself serves as listItemBlock, so listItemBlock and getRoot return the
            // same view. This cast comes before any lookup, so a root that is not a LinearLayout
            // fails with a ClassCastException before any id is checked.
            LinearLayout listItemBlock = (LinearLayout) rootView;

            id = R.id.list_item_description;
            TextView listItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (listItemDescription == null) {
                break missingId;
            }

            id = R.id.list_item_logo;
            ImageView listItemLogo = ViewBindings.findChildViewById(rootView, id);
            if (listItemLogo == null) {
                break missingId;
            }

            id = R.id.list_item_title;
            TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (listItemTitle == null) {
                break missingId;
            }

            return new ListItemBinding((LinearLayout) rootView, listItemBlock, listItemDescription,
                    listItemLogo, listItemTitle);
        }
        // Reached only through a break. It converts the failing numeric id into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
