package com.rallelor.hrumobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelor.hrumobile.R;

import java.util.Objects;

/**
 * The List footer.
 */
public final class ListFooterBinding implements ViewBinding {
    /**
     * Binding for list_footer. Its layout has no child views with IDs, so only the root
     * FrameLayout is held.
     */
    @NonNull
    private final FrameLayout rootView;

    private ListFooterBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the list footer binding
     */
    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the list footer binding
     */
    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below so that the footer, not
        // the parent, is what gets bound. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the list footer binding
     */
    @NonNull
    public static ListFooterBinding bind(@NonNull View rootView) {
        // With no child lookups, this is the only check. The cast below still throws
        // ClassCastException if the root is not a FrameLayout.
        Objects.requireNonNull(rootView, "rootView");

        return new ListFooterBinding((FrameLayout) rootView);
    }
}
