/*
 * Gives typed access to the views of the activity_word_part1 layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id and either builds the
 * binding or throws an exception naming the first child it could not find. The root must be a
 * ConstraintLayout, and it is held twice: privately behind getRoot and publicly as clParent.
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
 * The constructor is private, so instances come only from bind, including those made through
 * inflate. Every field is final and set exactly once.
 */
public final class ActivityWordPart1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final RoundedImageView img1;

    @NonNull
    public final RoundedImageView img2;

    @NonNull
    public final RoundedImageView img3;

    @NonNull
    public final ImageView imgBgGao;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvWord;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaching
     * here is null.
     */
    private ActivityWordPart1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
                                     @NonNull ConstraintLayout clParent, @NonNull RoundedImageView img1,
                                     @NonNull RoundedImageView img2, @NonNull RoundedImageView img3,
                                     @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
                                     @NonNull ImageView ivPlay, @NonNull TextView tvStar,
                                     @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clParent = clParent;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgBgGao = imgBgGao;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.tvStar = tvStar;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWordPart1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWordPart1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false is always passed so that the inflater returns the layout's own root. With true it
        // would return parent, and bind would then cast and search the wrong view. A non-null
        // parent here only supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_word_part1, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWordPart1Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step sets id before its search, and a null result breaks out of this block. The
        // return at the end of the block is the only normal exit, so the code after the block runs
        // only on failure.
        missingId: {
            id = R.id.clContent;
            // findViewById searches the root and all its descendants, so a required view may sit
            // at any depth in the layout.
            ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
            if (clContent == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so it has no null check. A root that is not a
            // ConstraintLayout fails here with ClassCastException rather than through the
            // missing-id path.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.img1;
            RoundedImageView img1 = rootView.findViewById(R.id.img1);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            RoundedImageView img2 = rootView.findViewById(R.id.img2);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            RoundedImageView img3 = rootView.findViewById(R.id.img3);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.imgBgGao;
            ImageView imgBgGao = rootView.findViewById(R.id.imgBgGao);
            if (imgBgGao == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tvStar;
            TextView tvStar = rootView.findViewById(R.id.tvStar);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tvWord;
            TextView tvWord = rootView.findViewById(R.id.tvWord);
            if (tvWord == null) {
                break missingId;
            }

            // All nine children were found by this point. The root is cast again for the private
            // rootView.
            return new ActivityWordPart1Binding((ConstraintLayout) rootView, clContent, clParent, img1, img2, img3,
                    imgBgGao, ivBack, ivPlay, tvStar, tvWord);
        }
        // Reached only through a break. The name has the form
        // "com.welvozo.pandareading:id/img2", which points at the view missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Suppose clContent, img1 and img2 are found but img3 and tvWord are absent. The last
        // assignment was id = R.id.img3, the break skips every later lookup, and only img3 is
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
