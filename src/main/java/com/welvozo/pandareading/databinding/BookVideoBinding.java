/*
 * Gives typed access to the views of the book_video layout. inflate creates the view tree and
 * hands its root to bind. bind casts the root to ConstraintLayout, then finds four children by id
 * and either returns the binding or throws an exception naming the first child it could not find.
 * The root is exposed both through getRoot and as clParent.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

/**
 * The constructor is private, so instances exist only through bind. Each field is final and is set
 * once.
 */
public final class BookVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final RoundedImageView imgVideo2;

    @NonNull
    public final ImageView ivPlay2;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvVideoTitle2;

    /**
     * Only the successful end of bind calls this, so every argument has already been checked for
     * null.
     */
    private BookVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
                             @NonNull RoundedImageView imgVideo2, @NonNull ImageView ivPlay2,
                             @NonNull TextView tvTip, @NonNull TextView tvVideoTitle2) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.imgVideo2 = imgVideo2;
        this.ivPlay2 = ivPlay2;
        this.tvTip = tvTip;
        this.tvVideoTitle2 = tvVideoTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no container, so the root gets no parent LayoutParams and
        // remains detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns this layout's root, which is the
        // view bind expects. Attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.book_video, parent, false);
        // A true flag with a null parent fails at addView, so callers passing true must also pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookVideoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The cast needs no id because a wrong root type throws ClassCastException directly. The
        // lookups that follow each set id first and break on null.
        missingId: {
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.imgVideo2;
            // The search runs over the whole subtree. A view with this id that is not a
            // RoundedImageView causes a ClassCastException on assignment.
            RoundedImageView imgVideo2 = rootView.findViewById(R.id.imgVideo2);
            if (imgVideo2 == null) {
                break missingId;
            }

            id = R.id.ivPlay2;
            ImageView ivPlay2 = rootView.findViewById(R.id.ivPlay2);
            if (ivPlay2 == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = rootView.findViewById(R.id.tvTip);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvVideoTitle2;
            TextView tvVideoTitle2 = rootView.findViewById(R.id.tvVideoTitle2);
            if (tvVideoTitle2 == null) {
                break missingId;
            }

            // All four looked-up children are non-null at this point, and the root is cast once
            // more for rootView.
            return new BookVideoBinding((ConstraintLayout) rootView, clParent, imgVideo2, ivPlay2, tvTip,
                    tvVideoTitle2);
        }
        // Only a break reaches this line. The exception names the view, e.g.
        // "com.welvozo.pandareading:id/ivPlay2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
