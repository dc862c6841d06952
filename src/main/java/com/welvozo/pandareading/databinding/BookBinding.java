/*
 * Gives typed access to the views of the book layout. inflate creates the view tree and sends its
 * root to bind. bind casts that root to ConstraintLayout, finds five child views by id, and either
 * builds the binding or throws an exception that names the first child missing. The root serves
 * both as the private root behind getRoot and as the public clParent.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

/**
 * The constructor is private, so bind is the only way to obtain an instance. All fields are final
 * and assigned once.
 */
public final class BookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final RoundedImageView imgPicture;

    @NonNull
    public final RatingBar ratingbar;

    @NonNull
    public final TextView tvLevelNum;

    @NonNull
    public final TextView tvName;

    /**
     * The declared type is AutoLinkStyleTextView, so the tvTip view in the layout has to be an
     * instance of that class.
     */
    @NonNull
    public final AutoLinkStyleTextView tvTip;

    /**
     * The constructor is called only after bind has found every child, so none of its arguments is
     * null.
     */
    private BookBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
                        @NonNull RoundedImageView imgPicture, @NonNull RatingBar ratingbar,
                        @NonNull TextView tvLevelNum, @NonNull TextView tvName, @NonNull AutoLinkStyleTextView tvTip) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.imgPicture = imgPicture;
        this.ratingbar = ratingbar;
        this.tvLevelNum = tvLevelNum;
        this.tvName = tvName;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookBinding inflate(@NonNull LayoutInflater inflater) {
        // This form uses no parent, so the root is inflated without container LayoutParams and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // false keeps the return value as the layout's own root, which bind then casts and
        // searches. parent, when given, only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.book, parent, false);
        // addView is called on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The root cast comes first and sets no id, because a wrong root type throws
        // ClassCastException instead of breaking out of the block.
        missingId: {
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.imgPicture;
            // This search covers every descendant of rootView. A null result makes the break carry
            // id, the view just looked up, to the code below the block.
            RoundedImageView imgPicture = rootView.findViewById(R.id.imgPicture);
            if (imgPicture == null) {
                break missingId;
            }

            id = R.id.ratingbar;
            // findViewById casts its result to the variable's type, so a view with this id that is
            // not a RatingBar throws ClassCastException rather than being reported as missing.
            RatingBar ratingbar = rootView.findViewById(R.id.ratingbar);
            if (ratingbar == null) {
                break missingId;
            }

            id = R.id.tvLevelNum;
            TextView tvLevelNum = rootView.findViewById(R.id.tvLevelNum);
            if (tvLevelNum == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTip;
            AutoLinkStyleTextView tvTip = rootView.findViewById(R.id.tvTip);
            if (tvTip == null) {
                break missingId;
            }

            return new BookBinding((ConstraintLayout) rootView, clParent, imgPicture, ratingbar, tvLevelNum, tvName,
                    tvTip);
        }
        // Control reaches here only through a break. If ratingbar and tvName are both absent, id
        // holds R.id.ratingbar and only that view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
