/*
 * Gives typed access to the views of the activity_word_part2 layout. inflate creates the tree and
 * hands its root to bind. bind runs sixteen id lookups plus one cast of the root, then either
 * constructs the binding or throws an exception naming the first view it failed to find. The
 * lookups follow the alphabetical order of the field names, which decides which view is reported
 * when several are missing. The root is a ConstraintLayout, exposed both through getRoot and as
 * clParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.SongTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

/**
 * The constructor is private, so instances are produced only by bind. Each field is final and
 * non-null once construction finishes.
 */
public final class ActivityWordPart2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * This field is filled from the root view by a cast, not by an id lookup, so it always equals
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clPopup;

    @NonNull
    public final RoundedImageView img1;

    @NonNull
    public final RoundedImageView img2;

    @NonNull
    public final RoundedImageView img3;

    @NonNull
    public final ImageView imgBgGao;

    @NonNull
    public final RoundedImageView imgPopup;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPlayRecording;

    @NonNull
    public final ImageView ivRecording;

    @NonNull
    public final RelativeLayout rlPopup;

    @NonNull
    public final TextView tvContext;

    /**
     * The field's declared type is SongTextView, so the view with id tvIse in the layout has to be
     * that class or a subclass of it.
     */
    @NonNull
    public final SongTextView tvIse;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvWord;

    /**
     * This constructor is reached only from the successful end of bind, after every view has been
     * found.
     */
    private ActivityWordPart2Binding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clParent,
                                     @NonNull ConstraintLayout clPopup, @NonNull RoundedImageView img1,
                                     @NonNull RoundedImageView img2, @NonNull RoundedImageView img3,
                                     @NonNull ImageView imgBgGao, @NonNull RoundedImageView imgPopup,
                                     @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
                                     @NonNull ImageView ivPlayRecording, @NonNull ImageView ivRecording,
                                     @NonNull RelativeLayout rlPopup, @NonNull TextView tvContext,
                                     @NonNull SongTextView tvIse, @NonNull TextView tvStar,
                                     @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clParent = clParent;
        this.clPopup = clPopup;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgBgGao = imgBgGao;
        this.imgPopup = imgPopup;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.ivPlayRecording = ivPlayRecording;
        this.ivRecording = ivRecording;
        this.rlPopup = rlPopup;
        this.tvContext = tvContext;
        this.tvIse = tvIse;
        this.tvStar = tvStar;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWordPart2Binding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates without a container, so the root keeps no LayoutParams from a parent
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWordPart2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is fixed at false so that the inflater returns this layout's root rather
        // than parent. If it returned parent, bind would cast and search the wrong view.
        // Attaching, when asked for, is done separately below.
        View root = inflater.inflate(R.layout.activity_word_part2, parent, false);
        // Passing true for attachToParent with a null parent fails at addView, so the two
        // arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWordPart2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step records id before searching and breaks out on null. Only the return at the end
        // of the block leaves the method normally.
        missingId: {
            id = R.id.clContent;
            // findViewById searches the whole subtree under rootView, not just its direct
            // children.
            ConstraintLayout clContent = rootView.findViewById(R.id.clContent);
            if (clContent == null) {
                break missingId;
            }

            // The cast runs after the clContent check and needs no id. A root of another type
            // throws ClassCastException here instead of reaching the missing-id path.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.clPopup;
            ConstraintLayout clPopup = rootView.findViewById(R.id.clPopup);
            if (clPopup == null) {
                break missingId;
            }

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

            id = R.id.imgPopup;
            // findViewById casts its result to the variable's type. If the imgPopup view is a
            // plain ImageView rather than a RoundedImageView, a ClassCastException is thrown here
            // instead of a missing-id error.
            RoundedImageView imgPopup = rootView.findViewById(R.id.imgPopup);
            if (imgPopup == null) {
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

            id = R.id.ivPlayRecording;
            ImageView ivPlayRecording = rootView.findViewById(R.id.ivPlayRecording);
            if (ivPlayRecording == null) {
                break missingId;
            }

            id = R.id.ivRecording;
            ImageView ivRecording = rootView.findViewById(R.id.ivRecording);
            if (ivRecording == null) {
                break missingId;
            }

            id = R.id.rlPopup;
            RelativeLayout rlPopup = rootView.findViewById(R.id.rlPopup);
            if (rlPopup == null) {
                break missingId;
            }

            id = R.id.tvContext;
            TextView tvContext = rootView.findViewById(R.id.tvContext);
            if (tvContext == null) {
                break missingId;
            }

            id = R.id.tvIse;
            // The same implicit cast applies here. A plain TextView carrying this id would throw
            // ClassCastException rather than break.
            SongTextView tvIse = rootView.findViewById(R.id.tvIse);
            if (tvIse == null) {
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

            // The root is cast once more for the private rootView. By this point all sixteen
            // looked-up views are non-null.
            return new ActivityWordPart2Binding((ConstraintLayout) rootView, clContent, clParent, clPopup, img1, img2,
                    img3, imgBgGao, imgPopup, ivBack, ivPlay, ivPlayRecording, ivRecording, rlPopup, tvContext, tvIse,
                    tvStar, tvWord);
        }
        // Only a break reaches this line. The resource name, e.g.
        // "com.welvozo.pandareading:id/tvIse", identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Suppose imgPopup and tvWord are both absent but everything before imgPopup is present.
        // id holds R.id.imgPopup when the break happens, so only imgPopup appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
