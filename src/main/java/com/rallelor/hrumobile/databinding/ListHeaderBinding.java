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
 * The List header.
 */
public final class ListHeaderBinding implements ViewBinding {
    /**
     * Binding for list_header. Its layout has no child views with IDs, so only the root
     * FrameLayout is held.
     */
    @NonNull
    private final FrameLayout rootView;

    private ListHeaderBinding(@NonNull FrameLayout rootView) {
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
     * @return the list header binding
     */
    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the list header binding
     */
    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but never attached by the inflater, so
        // bind always gets the header itself. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the list header binding
     */
    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        // The only validation here. A root of any type other than FrameLayout fails at the cast
        // with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new ListHeaderBinding((FrameLayout) rootView);
    }
}
