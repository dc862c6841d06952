/*
 * Wraps the layout_notification layout, a ConstraintLayout root holding a RoundedImageView, three
 * image controls, a title and a close image, into typed final fields. The inflate overloads end in
 * bind, which finds each child by ID in a fixed order. bind either returns a complete binding or
 * throws, naming the first ID it could not find. The root is cast rather than looked up and serves
 * as both the private rootView and the public notice field. The R.id constants are app-wide, so
 * this layout uses the same ID values as any other layout with these names.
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

/** View binding for layout layout_notification. */
public final class LayoutNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RoundedImageView, so the view under imgPicture in this layout must be that class. A
     * plain ImageView would fail in bind.
     */
    @NonNull
    public final RoundedImageView imgPicture;
    @NonNull
    public final ImageView ivPlayBefore;
    @NonNull
    public final ImageView ivPlayNext;
    @NonNull
    public final ImageView ivPlayPause;
    /**
     * Refers to the same ConstraintLayout as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout notice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView widgetClose;

    /**
     * Only bind calls this, once all six child lookups have passed, so no field is ever null.
     */
    private LayoutNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView imgPicture, @NonNull ImageView ivPlayBefore,
            @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause,
            @NonNull ConstraintLayout notice, @NonNull TextView tvTitle,
            @NonNull ImageView widgetClose) {
        this.rootView = rootView;
        this.imgPicture = imgPicture;
        this.ivPlayBefore = ivPlayBefore;
        this.ivPlayNext = ivPlayNext;
        this.ivPlayPause = ivPlayPause;
        this.notice = notice;
        this.tvTitle = tvTitle;
        this.widgetClose = widgetClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Passing root with false lets the inflater derive layout params without attaching. The
        // manual addView then attaches it, so attachToRoot set to true needs a non-null root.
        View view = inflater.inflate(R.layout.layout_notification, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutNotificationBinding bind(@NonNull View view) {
        int id;
        // id holds the ID being looked up, so a break out of this block leaves it pointing at the
        // missing view.
        missing_id:
        {
            id = R.id.imgPicture;
            // Assigning the generic findViewById result to RoundedImageView casts it, so a stock
            // ImageView under this ID throws ClassCastException instead of taking the missing-view
            // path.
            RoundedImageView imgPicture = view.findViewById(R.id.imgPicture);
            if (imgPicture == null) {
                break missing_id;
            }

            id = R.id.ivPlayBefore;
            ImageView ivPlayBefore = view.findViewById(R.id.ivPlayBefore);
            if (ivPlayBefore == null) {
                break missing_id;
            }

            id = R.id.ivPlayNext;
            ImageView ivPlayNext = view.findViewById(R.id.ivPlayNext);
            if (ivPlayNext == null) {
                break missing_id;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = view.findViewById(R.id.ivPlayPause);
            if (ivPlayPause == null) {
                break missing_id;
            }

            // The cast happens here, after the four image lookups, so a root that is not a
            // ConstraintLayout fails only once those four views have been found.
            ConstraintLayout notice = (ConstraintLayout) view;

            id = R.id.tvTitle;
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missing_id;
            }

            id = R.id.widgetClose;
            ImageView widgetClose = view.findViewById(R.id.widgetClose);
            if (widgetClose == null) {
                break missing_id;
            }

            // notice is passed twice, filling both rootView and the public notice field with one
            // object.
            return new LayoutNotificationBinding(notice, imgPicture,
                    ivPlayBefore, ivPlayNext, ivPlayPause, notice,
                    tvTitle, widgetClose);
        }
        // getResourceName returns package:type/entry, so a missing tvTitle gives "Missing required
        // view with ID: <package>:id/tvTitle".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
