/*
 * Gives typed access to the views of the dialog_bottom_list layout, whose root is a
 * RelativeLayout. inflate creates the tree and calls bind. bind finds three children by id and
 * casts the root, then either builds the binding or throws an exception that names the first child
 * missing. The cast of the root sits between lookups, so the order of checks decides which failure
 * a broken layout reports.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * The constructor is private, so bind is the only source of instances. All fields are final.
 */
public final class DialogBottomListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * bind fills this from the root by a cast, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final TextView tvTitle;

    /**
     * This constructor is reached only after every lookup in bind has returned a view.
     */
    private DialogBottomListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
                                    @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout rlParent,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.mRecyclerView = mRecyclerView;
        this.rlParent = rlParent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
        // This form uses no parent, so the root is not attached and gets no container
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, which is the view bind
        // casts. With true it would return parent instead.
        View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
        // addView runs on parent, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each lookup sets id and then breaks on null. The single return at the end of the block
        // is the only normal exit.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(R.id.ivClose);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
            if (mRecyclerView == null) {
                break missingId;
            }

            // This cast runs only after ivClose and mRecyclerView are found. For a layout whose
            // root is not a RelativeLayout and which also lacks ivClose, the missing-id exception
            // comes first and the ClassCastException is never reached.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogBottomListBinding((RelativeLayout) rootView, ivClose, mRecyclerView, rlParent, tvTitle);
        }
        // Control arrives here only through a break. For example, if ivClose is present and both
        // mRecyclerView and tvTitle are absent, id holds R.id.mRecyclerView and only that view is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
