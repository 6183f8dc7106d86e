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
 * The List item statistics.
 */
public final class ListItemStatisticsBinding implements ViewBinding {
    /**
     * Binding for list_item_statistics. Unlike ListItemBinding it has no description view, and the
     * root doubles as listItemBlock.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The List item block.
     */
    @NonNull
    public final LinearLayout listItemBlock;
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

    private ListItemStatisticsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listItemBlock, @NonNull ImageView listItemLogo,
            @NonNull TextView listItemTitle) {
        this.rootView = rootView;
        this.listItemBlock = listItemBlock;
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
     * @return the list item statistics binding
     */
    @NonNull
    public static ListItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the list item statistics binding
     */
    @NonNull
    public static ListItemStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The row is attached below, so bind gets the row
        // rather than the parent. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the list item statistics binding
     */
    @NonNull
    public static ListItemStatisticsBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the failed lookup's ID survives the break.
        int id;
        missingId:
        {
            // findChildViewById skips the root, so the block, which is the root, is taken by cast.
            // A root that is not a LinearLayout throws ClassCastException before any lookup.
            LinearLayout listItemBlock = (LinearLayout) rootView;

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

            return new ListItemStatisticsBinding((LinearLayout) rootView, listItemBlock,
                    listItemLogo, listItemTitle);
        }
        // Reached only through a break. The first missing view is reported by full resource name
        // as a NullPointerException, and the remaining lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
