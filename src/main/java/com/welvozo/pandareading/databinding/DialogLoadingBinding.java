/*
 * Gives typed access to the views of the dialog_loading layout, whose root is a RelativeLayout.
 * inflate creates the tree and calls bind. bind finds an ImageView and a TextView by id and uses
 * the root itself as rlDialog, then either builds the binding or throws an exception naming the
 * first missing child.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * The constructor is private, so bind is the only way to create an instance. All fields are final.
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLoading;

    /**
     * This field is filled from the root view by a cast, not by an id lookup, so it equals
     * getRoot().
     */
    @NonNull
    public final RelativeLayout rlDialog;

    @NonNull
    public final TextView txtLoading;

    /**
     * This constructor runs only after bind has found both children.
     */
    private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLoading,
                                 @NonNull RelativeLayout rlDialog, @NonNull TextView txtLoading) {
        this.rootView = rootView;
        this.imgLoading = imgLoading;
        this.rlDialog = rlDialog;
        this.txtLoading = txtLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no container, so the root is left detached with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so that the layout's own root is returned, which is the view bind
        // casts and searches. Attaching is done below when requested.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        // addView is called on parent, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each lookup sets id first and breaks out on null. The return at the end of the block is
        // the only normal exit.
        missingId: {
            id = R.id.imgLoading;
            ImageView imgLoading = rootView.findViewById(R.id.imgLoading);
            if (imgLoading == null) {
                break missingId;
            }

            // This cast follows the imgLoading check. A non-RelativeLayout root that also lacks
            // imgLoading reports the missing view instead of throwing ClassCastException.
            RelativeLayout rlDialog = (RelativeLayout) rootView;

            id = R.id.txtLoading;
            TextView txtLoading = rootView.findViewById(R.id.txtLoading);
            if (txtLoading == null) {
                break missingId;
            }

            // Both children are non-null here, and the root fills both rootView and rlDialog.
            return new DialogLoadingBinding((RelativeLayout) rootView, imgLoading, rlDialog, txtLoading);
        }
        // Reached only through a break. id names the first missing view, e.g.
        // "com.welvozo.pandareading:id/txtLoading".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
